/*
 * ExecutorService that forwards every call to the ThreadPoolExecutor given at construction and
 * adds no behavior. Tasks run, shut down and terminate entirely in that pool, so its queue, thread
 * factory and rejection policy decide what happens to each submission.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public static volatile int activeCount;
    /**
     * Typed as ExecutorService, although the constructor only accepts a ThreadPoolExecutor.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor executorService) {
        this.delegate = executorService;
    }

    /**
     * Returns true only if the pool terminated within the timeout; an interrupt is passed through
     * as InterruptedException.
     */
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    /**
     * The pool stops accepting tasks, while queued and running tasks still complete.
     */
    public final void shutdown() {
        this.delegate.shutdown();
    }

    /**
     * Returns the queued tasks that never started, so a caller can decide whether to run or drop
     * them.
     */
    public final List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    /**
     * Returns the pool's own string, so logs show its state rather than this wrapper.
     */
    public final String toString() {
        return this.delegate.toString();
    }

	@Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return this.delegate.invokeAll(tasks);
    }

	@Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

	@Override
    public final Future<?> submit(Runnable task) {
        return this.delegate.submit(task);
    }

	@Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

	@Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

	@Override
    public final <T> Future<T> submit(Runnable task, T result) {
        return this.delegate.submit(task, result);
    }

	@Override
    public final <T> Future<T> submit(Callable<T> task) {
        return this.delegate.submit(task);
    }
}
