/*
 * Abstract client that passes its Context, Looper, service id, settings and both connection
 * listeners unchanged to GmsClient. Subclasses must still supply asInterface, the service
 * descriptor and the start action.
 */
package common;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import common.internal.GmsClient;

/** The sign-in service's client, closed once the sign-in outcome has been handed on. */
public abstract class BaseClient extends GmsClient {
    public BaseClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
