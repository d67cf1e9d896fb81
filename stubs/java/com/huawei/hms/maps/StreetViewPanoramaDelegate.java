// Stand-in for Huawei HMS maps StreetViewPanoramaDelegate (HMS is not served): the remote object's binder handle.
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface StreetViewPanoramaDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.maps.internal.IStreetViewPanoramaDelegate";

    abstract class Stub extends Binder implements StreetViewPanoramaDelegate {
        public static StreetViewPanoramaDelegate asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StreetViewPanoramaDelegate) return (StreetViewPanoramaDelegate) local;
            // This proxy only returns the binder; it forwards no delegate calls.
            return new StreetViewPanoramaDelegate() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
