/*
 * Connection to the location manager service: it names the service descriptor, start action,
 * required features and minimum APK version, sends the client name in the request extras, and
 * turns the bound binder into a service interface. The ServiceAccessor created here lets the
 * listener registry reach that interface.
 */
package location.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import common.internal.GmsClient;
import location.LocationFeatures;

public class LocationServiceClient extends GmsClient  {
	public final ServiceAccessor accessor = new ServiceAccessor(this);
	public final String clientName;

	public LocationServiceClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a callbacks,
			com.google.android.gms.common.api.c_2.b_2 listener, String clientName, ClientSettings clientSettings) {
		super(context, looper, 23, clientSettings, callbacks, listener);
		this.clientName = clientName;
	}

	@Override
	public final IInterface asInterface(IBinder binder) {
		// A null binder yields null rather than a proxy.
		if (binder == null) return null;

		// Uses the same descriptor as getServiceDescriptor and LocationServiceProxy.
		IInterface existing = binder
				.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");

		// A same-process binder returns its local object and skips Parcel marshalling; any other
		// result falls through to a LocationServiceProxy.
		if ((existing instanceof LocationServiceInterface)) {
			return (LocationServiceInterface) existing;
		}

		return new LocationServiceProxy(binder);
	}

	@Override
	public final Feature[] getRequiredFeatures() {
		return LocationFeatures.REQUIRED_FEATURES;
	}

	@Override
	public final Bundle getServiceRequestExtras() {
		Bundle bundle = new Bundle();
		bundle.putString("client_name", this.clientName);
		return bundle;
	}

	@Override
	public final int getMinApkVersion() {
		return 11717000;
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.location.internal.GoogleLocationManagerService.START";
	}
}
