package reactive.core;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;

/**
 * <p>Executes {@link Runnable}s on behalf of a {@link Scheduler}.</p>
 * <p>{@code Worker} serves both as the schedule method and the subscription.
 */
public abstract class Worker implements Disposable
{
	/**
	 * Schedules a Runnable for execution with {@link TimeUnit#NANOSECONDS}.
	 * @param task Runnable task
	 */
	public void execute(Runnable task) {
		// The Disposable returned by schedule is dropped, so a task scheduled this way cannot be
		// cancelled through this call.
		schedule(task, TimeUnit.NANOSECONDS);
	}
	
	/**
	 * Schedules a Runnable for execution.
	 * @param task the Runnable to schedule
	 * @param timeUnit the time unit
	 * @return the Disposable instance that lets one cancel this particular task
	 */
	public abstract Disposable schedule(Runnable task, TimeUnit timeUnit);
}
