/*
 * Both calls take the app's metadata and may throw RemoteException. EventUploader.sendEvent
 * catches that exception from logEvent and logs it as an error.
 */
package data.transactions;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

/**
 * The analytics service an {@link EventUploader} is bound to: it takes events and the
 * measurement-enabled setting, each with the app's metadata.
 */
public interface EventService {
    void logEvent(zzau event, zzq appMetadata) throws RemoteException;

    void setMeasurementEnabled(zzq appMetadata) throws RemoteException;
}
