// Stand-in for Huawei HMS maps MapDelegate (HMS is not served): the remote object's binder handle.
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MapDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.maps.internal.IMapDelegate";

    abstract class Stub extends Binder implements MapDelegate {
        public static MapDelegate asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MapDelegate) return (MapDelegate) local;
            // This proxy only returns the binder; it forwards no delegate calls.
            return new MapDelegate() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
