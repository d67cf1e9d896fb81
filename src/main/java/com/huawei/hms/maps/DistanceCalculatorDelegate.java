package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hms.maps.model.LatLng;

/**
 * Provides a distance calculator
 */
public interface DistanceCalculatorDelegate extends IInterface {

    /**
     * Calculates the distance between two points.
     *
     * @param latLngFrom the coordinates of first geographic point.
     * @param latLngTo the coordinates of second geographic point.
     * @return The distance.
     * @throws RemoteException If the remote call fails.
     */
    double computeDistance(LatLng latLngFrom, LatLng latLngTo) throws RemoteException;

    /**
     * Binder stub of {@link DistanceCalculatorDelegate}.
     */
    public abstract static class Stub extends Binder implements DistanceCalculatorDelegate {
        public Stub() {
        }

        /**
         * Returns null for a null binder. The descriptor must match the remote's registered name.
         */
        public static DistanceCalculatorDelegate asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.huawei.hms.maps.internal.IDistanceCalculatorDelegate");
                // A binder in the same process returns its local implementation. Any other binder
                // is wrapped in a proxy.
                return (DistanceCalculatorDelegate) (iInterface instanceof DistanceCalculatorDelegate ? (DistanceCalculatorDelegate) iInterface : new DistanceCalculatorProxy(iBinder));
            }
        }

        /**
         * Proxy forwarding the distance calculator calls to the remote binder.
         */
        public static final class DistanceCalculatorProxy implements DistanceCalculatorDelegate {

            private IBinder mRemote;

            public DistanceCalculatorProxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public double computeDistance(LatLng latLngFrom, LatLng latLngTo) throws RemoteException {
                // Transaction code 1 sends the two points in the order from, then to. Changing
                // that order changes what the remote receives.
                return RemoteCaller.callForDouble(mRemote,
                        "com.huawei.hms.maps.internal.IDistanceCalculatorDelegate",
                        1,
                        2,
                        new Parcelable[]{latLngFrom, latLngTo}).doubleValue();
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

        }
    }

}
