/*
 * Event sink that forwards each logged event to a listener. A RemoteException from the listener is
 * caught and logged through the service's runtime exception log when that runtime exists;
 * otherwise it is dropped.
 */
package data.transactions;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import measurement.EventListener;

public final class ServiceEventForwarder implements EventSink {
    public final AppMeasurementDynamiteService service;
    public final EventListener listener;

    @Override
    public final void logEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            listener.onEvent(origin, name, params, timestamp);
        } catch (RemoteException remoteException) {
            // When the runtime is null the exception is swallowed without logging; exceptions
            // other than RemoteException still propagate.
            MeasurementRuntime runtime = service.a_4;
            if (runtime != null) {
                runtime.getLog().exceptionLog.log("Event listener threw exception", remoteException);
            }
        }
    }

    public ServiceEventForwarder(AppMeasurementDynamiteService service, EventListener listener) {
        this.service = service;
        this.listener = listener;
    }
}
