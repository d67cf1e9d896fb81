/*
 * Base for a Play services client. It stores its construction arguments, turns a binder into a
 * service interface through the subclass's asInterface, and reports the connection to
 * connectionCallbacks. The service reference is read and written only under the object's lock, so
 * isConnected, getServiceInterface and disconnect agree across threads. onServiceConnected must
 * run before getServiceInterface or checkConnected can succeed, and disconnect undoes it.
 */
package common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Client of one Google Play services service: keeps the service interface once a binder to the
 * service has been handed over, and drops it on disconnect.
 */
public abstract class GmsClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings clientSettings;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    /** The features the service reported when it connected; null until then. */
    public Feature[] availableFeatures;

    private IInterface service;

    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract IInterface asInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    /**
     * By default the client asks for no features, no extras, no minimum APK version and no Play
     * services requirement; subclasses override these as needed.
     */
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    public int getMinApkVersion() {
        return 0;
    }

    public boolean requiresGooglePlayServices() {
        return false;
    }

    /** Takes the service's binder: the client is connected from now on. */
    public void onServiceConnected(IBinder binder) {
        synchronized (this) {
            // asInterface runs inside the lock, so a concurrent isConnected sees either no service
            // or the converted one, never a partial state.
            service = asInterface(binder);
        }
        // Runs after the lock is released and passes a fresh bundle from getServiceRequestExtras.
        // When connectionCallbacks is null, nothing is reported.
        if (connectionCallbacks != null) connectionCallbacks.onConnected(getServiceRequestExtras());
    }

    public boolean isConnected() {
        synchronized (this) {
            return service != null;
        }
    }

    public void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public IInterface getServiceInterface() throws DeadObjectException {
        synchronized (this) {
            // Throws DeadObjectException instead of returning null, so callers treat a missing
            // service like a dead binder.
            if (service == null) throw new DeadObjectException();
            return service;
        }
    }

    public Feature[] getAvailableFeatures() {
        synchronized (this) {
            return availableFeatures;
        }
    }

    public void disconnect() {
        synchronized (this) {
            service = null;
            // Clears the features along with the service, so getAvailableFeatures returns null
            // again until the features are set anew.
            availableFeatures = null;
        }
    }
}
