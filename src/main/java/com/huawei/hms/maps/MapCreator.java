package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * Remote creator interface for the map delegates.
 */
public interface MapCreator extends IInterface {

    /**
     * Initializes the remote creator.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @throws RemoteException If the remote call fails.
     */
    void initialize(IObjectWrapper contextDelegate) throws RemoteException;

    /**
     * Creates a map.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @param mapOptions      {@link HuaweiMapOptions}.
     * @return {@link MapDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    MapDelegate createMap(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException;

    /**
     * Creates a lite map.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @param mapOptions      {@link HuaweiMapOptions}.
     * @return {@link LiteMapDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    LiteMapDelegate createLiteMap(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException;

    /**
     * Obtains the map fragment delegate.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @return {@link MapFragmentDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    MapFragmentDelegate getMapFragmentDelegate(IObjectWrapper contextDelegate) throws RemoteException;

    /**
     * Creates a streetViewPanorama.
     *
     * @param contextDelegate        The remote delegate object of HMS.
     * @param streetViewPanoramaOptions {@link StreetViewPanoramaOptions}.
     * @return {@link StreetViewPanoramaDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    StreetViewPanoramaDelegate createStreetViewPanorama(
            IObjectWrapper contextDelegate,
            StreetViewPanoramaOptions streetViewPanoramaOptions)
            throws RemoteException;

    /**
     * Creates a lite streetViewPanorama.
     *
     * @param contextDelegate        The remote delegate object of HMS.
     * @param streetViewPanoramaOptions {@link StreetViewPanoramaOptions}.
     * @return {@link StreetViewPanoramaLiteDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    StreetViewPanoramaLiteDelegate createStreetViewPanoramaLite(
            IObjectWrapper contextDelegate,
            StreetViewPanoramaOptions streetViewPanoramaOptions)
            throws RemoteException;

    /**
     * Creates the delegate object providing the distance calculate method.
     *
     * @param contextDelegate  The remote context delegate object of HMS.
     * @return {@link DistanceCalculatorDelegate} .
     * @throws RemoteException If the remote call fails.
     */
    DistanceCalculatorDelegate getDistanceCalculator(IObjectWrapper contextDelegate) throws RemoteException;

    /**
     * Creates a map view using the specified map parameter settings.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @param mapOptions      {@link HuaweiMapOptions}.
     * @return {@link MapDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    MapDelegate createMapView(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException;

    /**
     * Creates a lite map view using the specified map parameter settings.
     *
     * @param contextDelegate The remote delegate object of HMS.
     * @param mapOptions      {@link HuaweiMapOptions}.
     * @return {@link LiteMapDelegate}.
     * @throws RemoteException If the remote call fails.
     */
    LiteMapDelegate createLiteMapView(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException;

    /**
     * Binder stub of {@link MapCreator}.
     */
    public abstract static class Stub extends Binder implements MapCreator {
        public Stub() {
        }

        /**
         * Returns null for a null binder, so callers must check the result before use. The
         * descriptor string must match the one the remote side registers, or calls will be
         * rejected.
         */
        public static MapCreator asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.huawei.hms.maps.internal.ICreator");
                // A binder in the same process hands back its local implementation and skips
                // parceling. Any other binder is wrapped in a CreatorProxy that sends each call
                // across the process boundary.
                return (MapCreator) (iInterface instanceof MapCreator ? (MapCreator) iInterface : new CreatorProxy(iBinder));
            }
        }

        /**
         * Proxy forwarding the creator calls to the remote binder.
         */
        public static final class CreatorProxy implements MapCreator {

            /**
             * Every proxied call is sent through this binder, and asBinder exposes it unchanged.
             */
            private IBinder mRemote;

            public CreatorProxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public MapDelegate createMap(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException {
                // A null context is sent as a null binder instead of failing here. The remote side
                // decides whether it accepts that.
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Transaction code 2 must match the remote's code for createMap. The returned
                // binder is wrapped in a MapDelegate, which is null if the remote returns none.
                return MapDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        2,
                        contextWrapperBinder, mapOptions));
            }

            @Override
            public StreetViewPanoramaDelegate createStreetViewPanorama(IObjectWrapper contextDelegate, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Code 7 is for the full panorama. The lite panorama uses code 10, so the two must
                // not be swapped.
                return StreetViewPanoramaDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        7,
                        contextWrapperBinder, streetViewPanoramaOptions));
            }

            @Override
            public void initialize(IObjectWrapper contextDelegate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token has to be written first because the remote checks it
                    // before reading any arguments.
                    _data.writeInterfaceToken("com.huawei.hms.maps.internal.ICreator");
                    _data.writeStrongBinder(contextDelegate != null ? contextDelegate.asBinder() : null);
                    // The context binder and then this integer are written in the order the remote
                    // reads them. Reordering them breaks the call.
                    _data.writeInt(1000);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    mRemote.transact(1, _data, _reply, 0);
                    // Any exception raised on the remote side is thrown again here.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public MapFragmentDelegate getMapFragmentDelegate(IObjectWrapper contextDelegate) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Code 5 sends only the context binder, with no options.
                return MapFragmentDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        5,
                        contextWrapperBinder));
            }

            @Override
            public LiteMapDelegate createLiteMap(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Code 3 creates a lite map. The full map uses code 2.
                return LiteMapDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        3,
                        contextWrapperBinder, mapOptions));
            }

            @Override
            public StreetViewPanoramaLiteDelegate createStreetViewPanoramaLite(IObjectWrapper contextDelegate, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                return StreetViewPanoramaLiteDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        10,
                        contextWrapperBinder, streetViewPanoramaOptions));
            }

            @Override
            public DistanceCalculatorDelegate getDistanceCalculator(IObjectWrapper contextDelegate) throws RemoteException {
                // Code 6 sends only the context binder.
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                return DistanceCalculatorDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        6,
                        contextWrapperBinder));

            }

            @Override
            public MapDelegate createMapView(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Code 11 is a separate transaction from createMap (code 2), even though both
                // return a MapDelegate.
                return MapDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        11,
                        contextWrapperBinder, mapOptions));
            }

            @Override
            public LiteMapDelegate createLiteMapView(IObjectWrapper contextDelegate, HuaweiMapOptions mapOptions) throws RemoteException {
                IBinder contextWrapperBinder = contextDelegate == null ? null : contextDelegate.asBinder();

                // Code 12 is a separate transaction from createLiteMap (code 3), even though both
                // return a LiteMapDelegate.
                return LiteMapDelegate.Stub.asInterface(RemoteCaller.call(mRemote,
                        "com.huawei.hms.maps.internal.ICreator",
                        12,
                        contextWrapperBinder, mapOptions));
            }
        }
    }
}
