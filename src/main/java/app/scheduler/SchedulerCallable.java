/*
 * Supplies one of the shared Scheduler instances, chosen by an int type code; Schedulers calls it
 * with type 0.
 */
package app.scheduler;

import reactive.core.Scheduler;

import schedulers.ComputationScheduler;
import schedulers.ImmediateScheduler;
import schedulers.IoScheduler;
import schedulers.SingleScheduler;

import java.util.concurrent.Callable;

public final class SchedulerCallable implements Callable {
    public final int type;

    public final Scheduler getScheduler() {
        // 0 gives Trampoline, 2 Immediate, 3 Single, 4 Io; every other value, 1 and negatives
        // included, falls to Computation.
        switch (this.type) {
            case 0:
                return TrampolineScheduler.instance;
            case 2:
                return ImmediateScheduler.instance;
            case 3:
                return SingleScheduler.instance;
            case 4:
                return IoScheduler.instance;
            default:
                return ComputationScheduler.instance;
        }
    }

    public SchedulerCallable(int i) {
        this.type =i;
    }

    @Override
    public final Object call() {
        // All branches call getScheduler, so call returns the same instance getScheduler would.
        switch (this.type) {
            case 0:
            case 2:
            case 3:
            case 4:
                return getScheduler();
            default:
                return getScheduler();
        }
    }
}
