/*
 * Runs a delayed upload step: it applies the task, resets the scheduler's timing, then dispatches
 * again. Unlike UploadRunnable it calls reset and passes true as dispatch's fourth flag.
 */
package data.transactions;

public final class ScheduledUploadRunnable implements Runnable {
	public final TaskScheduler owner;
	public final ServiceEvent task;
	public final long time;
	public final int count;
	public final long interval;
	public final boolean force;

	public ScheduledUploadRunnable(TaskScheduler owner, ServiceEvent task, long time, int count, long interval, boolean force) {
		this.owner = owner;
		this.task = task;
		this.time = time;
		this.count = count;
		this.interval = interval;
		this.force = force;
	}

	@Override
	public final void run() {
		this.owner.apply(this.task);
		// reset must come before dispatch, so the new dispatch starts from the stored time rather
		// than from older state.
		this.owner.reset(this.time, false);
		TaskScheduler.dispatch(this.owner, this.task, this.count, this.interval, true, this.force);
	}
}
