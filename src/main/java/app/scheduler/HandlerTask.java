/*
 * Runs a wrapped task for a Handler, passing any Throwable to RxJavaPlugins.onError rather than to
 * the Handler's thread; dispose takes it off the queue.
 */
package app.scheduler;

import android.os.Handler;

import io.reactivex.plugins.RxJavaPlugins;

import disposables.Disposable;

public final class HandlerTask implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerTask(Handler handle, Runnable run) {
        this.handler = handle;
        this.runnable = run;
    }

    @Override
    public final void dispose() {
        // Only removes a pending post; a run already under way continues.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        }
    }
}
