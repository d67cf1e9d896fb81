/*
 * Receives binder calls for one interface descriptor and passes them to dispatchTransaction, which
 * subclasses override. The default handles nothing and returns false.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of a binder interface; subclasses handle the call codes in dispatchTransaction.
 */
public class BaseStub extends Binder implements IInterface {
    public BaseStub(String descriptor) {
        // Registering under the descriptor lets queryLocalInterface return this object directly
        // within the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system calls that Binder answers first. App codes
        // must carry the matching interface token, or enforceInterface throws SecurityException.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
