/*
 * Receiving side of the geofencer callbacks: each code reads a status int first, then a string
 * array for codes 1 and 2 or a PendingIntent for code 3, and this reading order must match the
 * writing order; other codes return false.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbacksStub extends ServiceStub implements GeofencerCallbacks {

	public GeofencerCallbacksStub() {
		super("com.google.android.gms.location.internal.IGeofencerCallbacks");
	}

	@Override
	public final boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (method) {
		case 1:
			onAddByIds(data.readInt(), data.createStringArray());
			break;
		case 2:
			onRemoveByIds(data.readInt(), data.createStringArray());
			break;
		case 3:
			int statusCode = data.readInt();
			PendingIntent intent = ParcelHelper.readParcelable(
					data, PendingIntent.CREATOR);
			onRemoveByIntent(statusCode, intent);
			break;
		default:
			return false;
		}

		return true;
	}
}
