/*
 * Lets the registry reach the client's connection check and its service interface, cast to
 * LocationServiceInterface afresh on each getService call.
 */
package location.internal;

import android.os.DeadObjectException;

public final class ServiceAccessor {
	public final LocationServiceClient client;
	/** Another name of client. */
	public final LocationServiceClient connection;

	public final LocationServiceInterface getService() throws DeadObjectException {
		return (LocationServiceInterface) this.client.getServiceInterface();
	}

	public ServiceAccessor(LocationServiceClient client) {
		this.client = client;
		this.connection = client;
	}
}
