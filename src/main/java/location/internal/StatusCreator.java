/*
 * Rebuilds a zzaa from a safe-parcel by reading tagged fields up to the header's end offset,
 * keeping the Status found under field 1 and skipping unknown ids; without field 1 the zzaa is
 * built with a null Status.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzaa;

public final class StatusCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		Status status = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The char cast keeps the low 16 bits of the header, the field id.
			switch ((char) header) {
			case 1:
				status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}

		}

		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzaa(status);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzaa[size];
	}
}
