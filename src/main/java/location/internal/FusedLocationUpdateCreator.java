/*
 * Rebuilds an update object from a safe-parcel: reads tagged fields up to the end offset given by
 * the object header, keeps the last value per known field id, skips unknown ids, then builds the
 * result through ParcelHelper.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.location.zzl;

public final class FusedLocationUpdateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Operation stays 1 if field 1 is absent; the request and both binders stay null.
		int operation = 1;
		zzj request = null;
		IBinder firstBinder = null;
		IBinder secondBinder = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The char cast keeps the low 16 bits of the header, which select the field.
			switch ((char) header) {
			case 1:
				operation = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				request = SafeParcelReader.createParcelable(parcel, header,
						zzj.CREATOR);
				break;
			case 3:
				firstBinder = SafeParcelReader.readIBinder(parcel, header);
				break;
			case 4:
				secondBinder = SafeParcelReader.readIBinder(parcel, header);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}

		}

		SafeParcelReader.ensureAtEnd(parcel, end);
		return ParcelHelper.newFusedUpdate(operation, request, firstBinder, secondBinder);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzl[size];
	}
}
