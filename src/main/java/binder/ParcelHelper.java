/*
 * Writes and reads binder arguments so that both sides agree on the layout. readParcelable must
 * mirror writeParcelable, since it consumes the presence int before the object.
 */
package binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes binder call arguments: a parcelable is preceded by 1 (present) or 0 (null).
 */
public final class ParcelHelper {
    public static final int LOADED = 0;

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The object's own fields follow the flag and are written with no parcelable flags.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
