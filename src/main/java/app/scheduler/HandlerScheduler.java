/*
 * Worker that posts each task to a Handler as a Message tagged with this worker, so dispose drops
 * all pending ones in one call and later schedule calls return EmptyDisposable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import reactive.core.Worker;

import disposables.Disposable;

import internal.EmptyDisposable;

import java.util.concurrent.TimeUnit;

// Worker that runs its tasks on a Handler.
public final class HandlerScheduler extends Worker {
    /**
     * Volatile so a dispose made on another thread is seen by schedule.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerScheduler(Handler h) {
        handler = h;
    }

    @Override
    public final Disposable schedule(Runnable run, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            final HandlerTask scheduled = new HandlerTask(this.handler, run);
            // The message carries this worker as token so dispose() can remove it
            final Message message = Message.obtain(this.handler, scheduled);
            message.obj = this;
            // unit.toMillis(0L) is 0, so the message is sent with no delay.
            this.handler.sendMessageDelayed(message, unit.toMillis(0L));
            // Checked again because dispose may run between the first check and the send; removing
            // the task here keeps it from running after disposal.
            if (this.disposed) {
                this.handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }
            return scheduled;
        }
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
