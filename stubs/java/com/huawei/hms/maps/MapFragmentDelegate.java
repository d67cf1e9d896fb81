// Stand-in for Huawei HMS maps MapFragmentDelegate (HMS is not served): the remote object's binder handle.
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MapFragmentDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.maps.internal.IMapFragmentDelegate";

    abstract class Stub extends Binder implements MapFragmentDelegate {
        public static MapFragmentDelegate asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MapFragmentDelegate) return (MapFragmentDelegate) local;
            // This proxy only returns the binder; it forwards no delegate calls.
            return new MapFragmentDelegate() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
