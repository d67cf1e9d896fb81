// Stand-in for Huawei HMS maps LiteMapDelegate (HMS is not served): the remote object's binder handle.
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface LiteMapDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.maps.internal.ILiteMapDelegate";

    abstract class Stub extends Binder implements LiteMapDelegate {
        public static LiteMapDelegate asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LiteMapDelegate) return (LiteMapDelegate) local;
            // This proxy only returns the binder; it forwards no delegate calls.
            return new LiteMapDelegate() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
