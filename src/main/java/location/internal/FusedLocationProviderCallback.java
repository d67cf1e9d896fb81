/*
 * Binder callback contract with two calls: one receives a zzaa value, the other takes no
 * arguments.
 */
package location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzaa;

public interface FusedLocationProviderCallback extends IInterface{
	void onLocationResultReceived(zzaa zzaa) throws RemoteException;
	void onLocationAvailabilityChanged() throws RemoteException;
}
