/*
 * When its timer fires, only logs a warning that tasks have stayed queued for a long time. Nothing
 * is cancelled, flushed or disconnected.
 */
package data.transactions;

public final class QueueDelayTask extends ServiceTask {

	public final EventUploader owner;

	public QueueDelayTask(EventUploader uploader, ServiceCallback callback) {
		super(callback);
		this.owner = uploader;
	}

	@Override
	public final void onTimeout() {
		this.owner.runtime.logger().warning.log("Tasks have been queued for a long time");
	}
}
