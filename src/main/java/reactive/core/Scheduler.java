package reactive.core;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import plugins.Hooks;

/**
 * A base class to create {@link Worker}s which in turn can schedule and
 * execute {@link Runnable}s.
 */
public abstract class Scheduler
{
	static {
		// Reads the drift tolerance (default 15 minutes); the value is not kept.
		TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
	}
	
	/**
	 * Creates and returns a {@link Worker} instance for this scheduler.
	 * @return the Worker instance
	 */
	public abstract Worker createWorker();

	/**
	 * <p>Schedules a {@code Runnable} with {@link TimeUnit#NANOSECONDS}.</p>
	 * @param runnable Runnable task to invoke
	 * @return the Disposable instance representing the work being scheduled
	 */
	public Disposable scheduleDirect(Runnable runnable) {
		return scheduleDirectWithUnit(runnable, TimeUnit.NANOSECONDS);
	}
	
	/**
	 * <p>Creates a new {@link Worker} and schedules the {@code Runnable} on it, wrapped in a
	 * {@link ScheduledRunnable} that disposes the worker after the execution.</p>
	 * @param runnable the Runnable to invoke
	 * @param timeUnit the time unit
	 * @return the Disposable instance representing the work being scheduled
	 */
	public Disposable scheduleDirectWithUnit(Runnable runnable, TimeUnit timeUnit) {
		// Each call creates a fresh worker. The ScheduledRunnable disposes it after the task runs,
		// so it is never reused.
		Worker w = createWorker();
		// The hook sees the raw runnable before it is wrapped.
		Hooks.onSchedule(runnable);
		ScheduledRunnable task = new ScheduledRunnable(runnable, w);
		w.schedule(task, timeUnit);
		// The wrapper is returned instead of the result of schedule(), so disposing it also
		// disposes the worker.
		return task;
	}
}
