/*
 * Client side of a Binder interface: requests start with the descriptor token, then go to the
 * remote object under a method code, and remote exceptions are rethrown from the reply.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

	public final IBinder remote;
	public final String descriptor;

	/**
	 * Always recycles data; the caller must recycle the returned reply after reading it.
	 */
	public final Parcel transactAndReadException(int method, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();

		try {
			this.remote.transact(method, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}
	public final void transact(int method, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.remote.transact(method, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	/**
	 * The token lets the remote side check the descriptor before reading arguments.
	 */
	public final Parcel newParcelWithToken() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(this.descriptor);
		return data;
	}

	public BinderProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

}
