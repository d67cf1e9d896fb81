// Stand-in for Huawei HMS maps' binder call helper (HMS is not served): writes the descriptor, the
// context binder and each parcelable (after a 1/0 presence flag), runs the call and reads the reply.
package com.huawei.hms.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class RemoteCaller {
    private RemoteCaller() {
    }

    public static IBinder call(IBinder remote, String descriptor, int code, IBinder context, Parcelable... args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeStrongBinder(context);
            writeAll(data, args);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static Double callForDouble(IBinder remote, String descriptor, int code, int count, Parcelable[] args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (int i = 0; i < count; i++) writeAll(data, args[i]);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readDouble();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static void writeAll(Parcel data, Parcelable... args) {
        for (Parcelable arg : args) {
            if (arg == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                arg.writeToParcel(data, 0);
            }
        }
    }
}
