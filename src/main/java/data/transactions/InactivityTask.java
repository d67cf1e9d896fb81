/*
 * When its timer fires, disconnects the uploader from the service with a verbose log line, but
 * only if the uploader is still connected. An uploader that is already disconnected is left
 * untouched.
 */
package data.transactions;

public final class InactivityTask extends ServiceTask {
	public final EventUploader owner;

	public InactivityTask(EventUploader uploader, ServiceCallback callback) {
		super(callback);
		this.owner = uploader;
	}

	@Override
	public final void onTimeout() {
		EventUploader uploader = this.owner;
		uploader.checkThread();
		if (!uploader.isConnected()) {
			return;
		} else {
			uploader.runtime.logger().verbose.log("Inactivity, disconnecting from the service");
			uploader.disconnect();
		}
	}
}
