/*
 * Rebuilds an internal request from a safe-parcel: reads tagged fields up to the end given by the
 * object header, replacing defaults as fields appear and skipping unknown ids, then passes the
 * three values to ParcelHelper.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.zzs;

import java.util.Collections;
import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Absent fields keep these defaults: a fresh zzs, an empty identity list and a null tag.
		zzs request = new zzs();
		List clientIdentities = Collections.emptyList();
		String tag = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// Only the low 16 bits of the header pick the field.
			switch ((char) header) {
			case 1:
				request = SafeParcelReader.createParcelable(parcel, header, zzs.CREATOR);
				break;
			case 2:
				clientIdentities = SafeParcelReader.createTypedList(parcel, header,
						ClientIdentity.CREATOR);
				break;
			case 3:
				tag = SafeParcelReader.createString(parcel, header);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}

		}

		SafeParcelReader.ensureAtEnd(parcel, end);
		return ParcelHelper.newRequestInternal(request, clientIdentities, tag);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzj[size];
	}
}
