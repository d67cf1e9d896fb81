// Stand-in for Huawei HMS maps StreetViewPanoramaLiteDelegate (HMS is not served): the remote object's binder handle.
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface StreetViewPanoramaLiteDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.maps.internal.IStreetViewPanoramaLiteDelegate";

    /**
     * Unlike AIDL-generated stubs, no constructor here calls attachInterface, so asInterface wraps
     * a local Stub.
     */
    abstract class Stub extends Binder implements StreetViewPanoramaLiteDelegate {
        public static StreetViewPanoramaLiteDelegate asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StreetViewPanoramaLiteDelegate) return (StreetViewPanoramaLiteDelegate) local;
            return new StreetViewPanoramaLiteDelegate() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
