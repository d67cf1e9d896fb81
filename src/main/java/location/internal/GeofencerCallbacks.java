/*
 * Binder callback contract reporting a status code together with either id strings or a
 * PendingIntent.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallbacks extends IInterface {
	void onAddByIds(int statusCode, String[] ids) throws RemoteException;
	void onRemoveByIds(int statusCode, String[] ids) throws RemoteException;
	void onRemoveByIntent(int statusCode, PendingIntent intent) throws RemoteException;
}
