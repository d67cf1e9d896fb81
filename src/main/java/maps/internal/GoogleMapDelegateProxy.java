/*
 * Sends map delegate calls across binder. Each method builds a request through obtainRequest and
 * writes its argument with a small helper. The request goes under a fixed call code through
 * transactNoReply or transactForReply. Replies are read as a binder, a boolean int or a
 * parcelable, and the reply parcel is recycled right after reading. Returned binders become
 * delegate objects: a marker stub, a lambda holding the binder, or a local object or proxy for
 * projection and UI settings.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import binder.BaseProxy;
import binder.CircleDelegate;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelHelper;
import binder.PolygonDelegate;

/**
 * Sends map calls to the map service by the service's call codes.
 */
public final class GoogleMapDelegateProxy extends BaseProxy implements GoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder remote) {
        // The descriptor names the remote interface these calls address.
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    /**
     * Each with* helper obtains a fresh request and writes exactly one argument. A call with two
     * arguments appends the second itself, as animateCameraWithCallback does.
     */
    private Parcel withParcelable(android.os.Parcelable value) {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, value);
        return data;
    }

    private Parcel withInterface(IInterface value) {
        Parcel data = obtainRequest();
        ParcelHelper.writeStrongInterface(data, value);
        return data;
    }

    private Parcel withBoolean(boolean value) {
        Parcel data = obtainRequest();
        // Booleans go over binder as an int, 1 or 0; booleanReply reads any nonzero value as true.
        data.writeInt(value ? 1 : 0);
        return data;
    }

    private Parcel withFloat(float value) {
        Parcel data = obtainRequest();
        data.writeFloat(value);
        return data;
    }

    private IBinder binderReply(int code, Parcel data) throws RemoteException {
        Parcel reply = transactForReply(code, data);
        // Reads the single binder in the reply, which is null when the service returned none, and
        // then recycles the reply.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    private boolean booleanReply(int code, Parcel data) throws RemoteException {
        Parcel reply = transactForReply(code, data);
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    @Override
    public MarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        // Sent under code 11; the stub's asInterface turns the returned binder into a marker
        // delegate.
        return MarkerDelegateStub.asInterface(binderReply(11, withParcelable(options)));
    }

    @Override
    public PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException {
        final IBinder binder = binderReply(10, withParcelable(options));
        // Null when the service returned no binder. Otherwise a lambda implements the delegate's
        // single method by returning that binder, and addCircle does the same.
        return binder == null ? null : () -> binder;
    }

    @Override
    public CircleDelegate addCircle(CircleOptions options) throws RemoteException {
        final IBinder binder = binderReply(35, withParcelable(options));
        return binder == null ? null : () -> binder;
    }

    @Override
    public void clear() throws RemoteException {
        // Takes no argument, so only the request header is sent.
        transactNoReply(14, obtainRequest());
    }

    @Override
    public void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        transactNoReply(5, withInterface(cameraUpdate));
    }

    @Override
    public void animateCameraWithCallback(IObjectWrapper cameraUpdate, CancelableCallback cancelableCallback)
            throws RemoteException {
        // Argument order matters: the camera update goes first, then the callback, both as strong
        // binders.
        Parcel data = withInterface(cameraUpdate);
        ParcelHelper.writeStrongInterface(data, cancelableCallback);
        transactNoReply(6, data);
    }

    @Override
    public void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        transactNoReply(4, withInterface(cameraUpdate));
    }

    @Override
    public void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException {
        transactNoReply(97, withInterface(listener));
    }

    @Override
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException {
        transactNoReply(96, withInterface(listener));
    }

    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        Parcel reply = transactForReply(1, obtainRequest());
        // The reply begins with the 1/0 presence int, so a 0 yields a null position.
        CameraPosition position = ParcelHelper.readParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return position;
    }

    @Override
    public ProjectionDelegate getProjection() throws RemoteException {
        IBinder binder = binderReply(26, obtainRequest());
        if (binder == null) return null;
        // A binder living in this process yields its local object directly; otherwise the calls go
        // through a new proxy, and getUiSettings does the same.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
        return local instanceof ProjectionDelegate ? (ProjectionDelegate) local : new ProjectionDelegateProxy(binder);
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException {
        transactNoReply(30, withInterface(listener));
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException {
        transactNoReply(32, withInterface(listener));
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException {
        transactNoReply(31, withInterface(listener));
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException {
        transactNoReply(29, withInterface(listener));
    }

    @Override
    public void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException {
        transactNoReply(99, withInterface(listener));
    }

    @Override
    public UiSettingsDelegate getUiSettings() throws RemoteException {
        IBinder binder = binderReply(25, obtainRequest());
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        return local instanceof UiSettingsDelegate ? (UiSettingsDelegate) local : new UiSettingsDelegateProxy(binder);
    }

    @Override
    public boolean setIndoorEnabled(boolean indoorEnabled) throws RemoteException {
        // The service's reply int becomes the returned boolean.
        return booleanReply(20, withBoolean(indoorEnabled));
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) throws RemoteException {
        transactNoReply(18, withBoolean(trafficEnabled));
    }

    @Override
    public void setMinZoomPreference(float zoom) throws RemoteException {
        transactNoReply(92, withFloat(zoom));
    }

    @Override
    public void setMaxZoomPreference(float zoom) throws RemoteException {
        transactNoReply(93, withFloat(zoom));
    }

    @Override
    public boolean setMapStyle(MapStyleOptions options) throws RemoteException {
        // The style goes as a parcelable after its presence flag; the reply int becomes the
        // returned boolean.
        return booleanReply(91, withParcelable(options));
    }
}
