/*
 * Receiving base for Binder callbacks: the constructor registers the stub under its descriptor,
 * onTransact checks that token on ordinary calls, then hands unhandled calls to
 * dispatchTransaction, which subclasses override to decode arguments.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
	public ServiceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public final boolean onTransact(int method, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Codes above the user range are system transactions handled by Binder itself.
		if (method > 16777215) {
			if (super.onTransact(method, data, reply, flags)) {
				return true;
			}
		} else {
			// A token mismatch throws SecurityException here, so wrong-interface calls never reach
			// dispatch.
			data.enforceInterface(getInterfaceDescriptor());
		}
		return dispatchTransaction(method, data, reply, flags);
	}

	public boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}
}
