/*
 * Applies the task, then dispatches it straight away with the stored count, time and force flag.
 * Unlike ScheduledUploadRunnable it does not reset the timing and passes false as dispatch's
 * fourth flag.
 */
package data.transactions;

public final class UploadRunnable implements Runnable {
	public final TaskScheduler owner;
	public final ServiceEvent task;
	public final int count;
	public final long time;
	public final boolean force;

	public UploadRunnable(TaskScheduler owner, ServiceEvent task, int count, long time, boolean force) {
		this.owner = owner;
		this.task = task;
		this.count = count;
		this.time = time;
		this.force = force;
	}

	@Override
	public final void run() {
		this.owner.apply(this.task);
		TaskScheduler.dispatch(this.owner, this.task, this.count, this.time, false, this.force);
	}
}
