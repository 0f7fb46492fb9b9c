package reactive.core;

import disposables.Disposable;

import schedulers.ScheduledExecutorWorker;

/**
 * Wraps the actual action and the associated parent worker so that when
 * the runnable terminates or gets disposed, the worker is disposed as well.
 */
public final class ScheduledRunnable implements Disposable, Runnable
{
	/** The actual action. */
	public final Runnable task;
	/** The associated worker. */
	public final Worker worker;
	/** Indicates the Thread running the action, if any. */
	public Thread runner;
	
	/**
	 * <p>Runs the wrapped action, then disposes this runnable.</p>
	 */
	@Override public final void run() {
		// Recorded so dispose() can tell whether it is being called from inside the running task.
		runner = Thread.currentThread();
		try {
			task.run();
		} finally {
			dispose();
			runner = null;
		}
	}
	
	/**
	 * <p>When called from the running thread with a {@link ScheduledExecutorWorker}, shuts down
	 * its executor once; otherwise disposes the worker.</p>
	 */
	@Override public final void dispose() {
		if (runner == Thread.currentThread() && worker instanceof ScheduledExecutorWorker) {
			ScheduledExecutorWorker w = (ScheduledExecutorWorker) worker;
			// The flag makes the executor shutdown happen only once.
			if (!w.disposed) {
				w.disposed = true;
				w.executor.shutdown();
			}
		} else {
			worker.dispose();
		}
	}
	
	public ScheduledRunnable(Runnable action, Worker worker) {
		this.task = action;
		this.worker = worker;
	}
}
