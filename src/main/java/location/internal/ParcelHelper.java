/*
 * Binder argument plumbing for the location client. readParcelable and writeParcelable keep the
 * 1/0 presence convention in step, and writeInterface sends an interface as its binder. The new*
 * builders write a location request type's fields into a scratch parcel in safe-parcel form. They
 * then rewind the parcel and let the type's CREATOR read it back, which yields an instance the
 * caller can send.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.zzs;

import java.util.List;

/**
 * Reads and writes binder call arguments: a parcelable is preceded by 1 (present) or 0 (null). The
 * location service's request objects are built through their safe-parcel form, the only public way
 * to make them.
 */
public final class ParcelHelper {
    /**
     * Passed to writeToParcel, meaning no special write flags.
     */
    public static final int DEFAULT_FLAGS = 0;

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag int is read first. On 0 nothing else is read, so the parcel position ends just
        // after the flag.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // Must mirror readParcelable, whose reader consumes this int before deciding whether
            // an object follows.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, DEFAULT_FLAGS);
        }
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A location update registration (operation 1) or removal (operation 2). */
    public static zzbc newUpdateRequest(int operation, zzba request, IBinder listener, PendingIntent intent,
            IBinder callback, IBinder fusedCallback) {
        Parcel parcel = Parcel.obtain();
        try {
            // Field ids 1 to 6 must match the ids the CREATOR reads. With writeNull false, a null
            // argument leaves its field out of the object entirely.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, operation);
            SafeParcelWriter.writeParcelable(parcel, 2, request, 0, false);
            SafeParcelWriter.writeIBinder(parcel, 3, listener, false);
            SafeParcelWriter.writeParcelable(parcel, 4, intent, 0, false);
            SafeParcelWriter.writeIBinder(parcel, 5, callback, false);
            SafeParcelWriter.writeIBinder(parcel, 6, fusedCallback, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            // Rewinds to the start; without this the CREATOR would begin reading at the end of
            // what was just written.
            parcel.setDataPosition(0);
            return zzbc.CREATOR.createFromParcel(parcel);
        } finally {
            // Runs even when createFromParcel throws. The returned object has already been read
            // out by the time this runs.
            parcel.recycle();
        }
    }

    /** A fused location update operation for a device orientation listener. */
    public static zzl newFusedUpdate(int operation, zzj request, IBinder listener, IBinder fusedCallback) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, operation);
            SafeParcelWriter.writeParcelable(parcel, 2, request, 0, false);
            SafeParcelWriter.writeIBinder(parcel, 3, listener, false);
            SafeParcelWriter.writeIBinder(parcel, 4, fusedCallback, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return zzl.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The internal form of a device orientation request. */
    public static zzj newRequestInternal(zzs request, List<ClientIdentity> clientIdentities, String tag) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeParcelable(parcel, 1, request, 0, false);
            // The identities go as a typed list under id 2, and the tag goes as a string under id
            // 3.
            SafeParcelWriter.writeTypedList(parcel, 2, clientIdentities, false);
            SafeParcelWriter.writeString(parcel, 3, tag, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return zzj.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
