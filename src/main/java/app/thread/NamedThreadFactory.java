/*
 * ThreadFactory that wraps each Runnable in a j_2 together with this factory, then has the given
 * DefaultThreadFactory create the thread. Each thread is named glide-<name>-thread-<n>.
 */
package app.thread;

import androidx.appcompat.widget.j_2;
import executor.DefaultThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final ThreadFactory delegate;
    public final String name;
    public final ExceptionHandler exceptionHandler;
    public final boolean daemon;

    public NamedThreadFactory(DefaultThreadFactory delegate, String name, boolean daemon) {
        // Numbering starts at 0, and getAndIncrement keeps numbers unique even when several
        // threads call newThread at once.
        this.threadCount = new AtomicInteger();
        this.delegate = delegate;
        this.name = name;
        // The constructor takes no handler, so the shared default is always used.
        this.exceptionHandler = ExceptionHandler.DEFAULT_HANDLER;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        j_2 wrapped = new j_2(this, 8, runnable);
        Thread result = this.delegate.newThread(wrapped);
        // With name "source", the first two threads are glide-source-thread-0 and
        // glide-source-thread-1.
        result.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return result;
    }
}
