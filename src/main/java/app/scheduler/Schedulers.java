/*
 * Holds one Scheduler resolved at class initialization from SchedulerCallable type 0, the
 * trampoline instance, and hands it out through getScheduler.
 */
package app.scheduler;

import reactive.core.Scheduler;

import errors.ExceptionHelper;

public abstract class Schedulers {
    public static final Scheduler scheduler;

    static {
        SchedulerCallable sc = new SchedulerCallable(0);
        Scheduler scheduler2;
        try {
            Scheduler schedulerResult = (Scheduler) sc.call();
            if (schedulerResult != null) {
                scheduler2 = schedulerResult;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            // Any failure, a null result included, goes through ExceptionHelper.wrapOrThrow and is
            // thrown, so class initialization fails instead of leaving scheduler null.
            throw ExceptionHelper.wrapOrThrow(ex);
        }

        scheduler = scheduler2;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = Schedulers.scheduler;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }
}
