/*
 * Receiving side of the callback: code 1 unmarshals a zzaa via its CREATOR and hands it to
 * onLocationResultReceived, code 2 calls onLocationAvailabilityChanged, and any other code returns
 * false so the transaction counts as unhandled.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzaa;

public abstract class FusedLocationProviderCallbackStub extends ServiceStub
		implements FusedLocationProviderCallback {

	public FusedLocationProviderCallbackStub() {
		super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}

	@Override
	public final boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (method) {
		case 1:
			zzaa result = ParcelHelper.readParcelable(data,
					zzaa.CREATOR);
			onLocationResultReceived(result);
			break;
		case 2:
			onLocationAvailabilityChanged();
			break;
		default:
			return false;
		}

		return true;
	}
}
