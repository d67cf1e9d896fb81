/*
 * Receiving side of the settings callback: code 1 reads a LocationSettingsResult and hands it to
 * the listener once; other codes return false.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbackStub extends ServiceStub implements SettingsCallback {
	public SettingsCallbackStub() {
		super("com.google.android.gms.location.internal.ISettingsCallbacks");
	}

	@Override
	public final boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (method) {
		// Casting this requires the stub to be a SettingsResultListener; other subclasses fail
		// with ClassCastException on code 1.
		case 1:
			// Deliver the result once, then drop the listener.
			LocationSettingsResult result = ParcelHelper.readParcelable(data, LocationSettingsResult.CREATOR);
			((SettingsResultListener) this).listener.onResult(result);
			((SettingsResultListener) this).listener = null;
			return true;
		default:
			return false;
		}
	}
}
