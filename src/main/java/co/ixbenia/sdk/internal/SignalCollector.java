/*
 * Gathers device signals once, at construction, and packs them into a form-encoded request body.
 * The constructor reads the screen size and, when the camera permission is granted,
 * characteristics of the first camera. When the weak application reference is empty, it reports
 * error 504 to the optional listener. buildRequest combines these cached values with the config,
 * the serialized events and the device fields inherited from DeviceInfoBase. collectCameraInfo is
 * the helper the constructor uses to turn camera characteristics into a string map.
 */
package co.ixbenia.sdk.internal;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import actions.CameraInfo;
import actions.DeviceInfoBase;
import actions.SdkConfig;

import java.util.HashMap;

import co.ixbenia.sdk.IxbeNiaEvent;
import co.ixbenia.sdk.IxbeNiaSDKListener;

import okhttp3.FormBody;

import encoding.StringEncoder;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignalCollector extends DeviceInfoBase {

    /**
     * Held weakly so the collector does not keep the Application alive; each use calls get()
     * again, which returns null once the Application has been collected.
     */
    public WeakReference<Application> contextRef;
    /**
     * May be null; every error report below is guarded by a null check.
     */
    public IxbeNiaSDKListener listener;

    /**
     * Null when the context was empty or no WindowManager was available; buildRequest then sends
     * empty screen fields.
     */
    public final ScreenSize screenSize;
    public final SdkConfig config;
    /**
     * Built once in the constructor; its authorized flag reflects only the permission check, not
     * whether reading the characteristics succeeded.
     */
    public final CameraInfo cameraInfo;


    public SignalCollector(IxbeNiaSDKListener listener, WeakReference<Application> contextRef, SdkConfig config) {
        this.contextRef = contextRef;
        this.listener = listener;
        this.config = config;

        // Initializers
        ScreenSize screenSizeInternal = null;

        if (contextRef.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
        } else {
            // Get Device Screen Size
            WindowManager windowManager = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();

                DisplayMetrics metric = new DisplayMetrics();
                display.getMetrics(metric);

                // ScreenSize keeps the density and is handed to getSize, which fills in its x and
                // y in pixels.
                screenSizeInternal = new ScreenSize(metric.densityDpi);
                display.getSize(screenSizeInternal);
            }
        }
        this.screenSize = screenSizeInternal;

        HashMap<String, String> cameraInfoInternal = new HashMap<>();
        boolean isCameraAuthorized = false;

        // The context is checked again for the camera block, so an empty context with a listener
        // gets onError with code 504 a second time.
        if (contextRef != null && contextRef.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
        } else {
            // Camera details are read only when the CAMERA permission is granted; otherwise the
            // map stays empty and auth is sent as false.
            if (contextRef != null && contextRef.get() != null && ContextCompat.checkSelfPermission(contextRef.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                isCameraAuthorized = true;
                // If any call in this block throws, the exception is dropped, leaving the map
                // empty while isCameraAuthorized stays true.
                try {
                    CameraManager cManager = (CameraManager) contextRef.get().getSystemService(Context.CAMERA_SERVICE);
                    if (cManager != null) {
                        String[] cameraIds = cManager.getCameraIdList();
                        if (cameraIds.length > 0) {
                            // Only the first id in the camera list is inspected.
                            CameraCharacteristics characteristics = cManager.getCameraCharacteristics(cameraIds[0]);

                            cameraInfoInternal = collectCameraInfo(characteristics);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

       cameraInfo = new CameraInfo(isCameraAuthorized, cameraInfoInternal);
    }

    public FormBody buildRequest() {
        final String encodedRequestUrl = StringEncoder.encode(config.requestUrl);
        final String encodedUserAgent = StringEncoder.encode(config.userAgent);

        String jsonEvents;
        // A null event list is sent as an empty JSON array.
        if (config.events == null) {
            jsonEvents = "[]";
        } else {
            List<String> eventsSerialized = new ArrayList<>();
            for (IxbeNiaEvent evt : config.events) {
                eventsSerialized.add(evt.customJsonString());
            }

            // List.toString wraps the elements in brackets and joins them with ", ", so events
            // serialized as {"a":1} and {"b":2} give [{"a":1}, {"b":2}].
            jsonEvents = eventsSerialized.toString();
        }

        // The map's toString is embedded as a quoted string rather than a JSON object: authorized
        // true with only a false flash entry gives {"auth":"true", "info":"{flash=false}"}.
        String cameraStringified = String.format(Locale.getDefault(), "{\"auth\":\"%s\", \"info\":\"%s\"}",
                cameraInfo.authorized, cameraInfo.info);

        // Device fields inherited from DeviceInfoBase are sent as empty strings when they are
        // null.
        String mdl = model == null? "" : model;
        String prd = product == null? "" : product;
        String mnf = manufacturer == null? "" : manufacturer;
        String dev = device == null? "" : device;
        String hrd = hardware == null? "" : hardware;
        String fgp = fingerprint == null? "" : fingerprint;
        String tgs = tags == null? "" : tags;

        FormBody.Builder builder = new FormBody.Builder();
        // FormBody URL-encodes every name and value; requestUrl and userAgent pass through
        // StringEncoder before that.
        builder.add("cid", config.clientId)
                .add("ddv", "1.6.5")
                .add("ddvc", config.clientVersion)
                .add("ddk", config.apiKey)
                .add("request", encodedRequestUrl)
                .add("os", "Android")
                .add("osr", osRelease)
                .add("osn", osName)
                .add("osv", osVersion + "")
                .add("ua", encodedUserAgent)
                .add("screen_x", screenSize == null ? "" : screenSize.x + "")
                .add("screen_y", screenSize == null ? "" : screenSize.y + "")
                .add("screen_d", screenSize == null ? "" : screenSize.density + "")
                .add("events", jsonEvents)
                .add("camera", cameraStringified)
                .add("mdl", mdl)
                .add("prd", prd)
                .add("mnf", mnf)
                .add("dev", dev)
                .add("hrd", hrd)
                .add("fgp", fgp)
                .add("tgs", tgs);

        return builder.build();
    }

    /**
     * Always returns a map with a flash entry of "true" or "false". A name entry taken from
     * INFO_VERSION is added only on API 28 and later, and it holds null when the characteristic is
     * absent.
     */
    public final HashMap<String, String> collectCameraInfo(CameraCharacteristics characteristics) {
        HashMap<String, String> map = new HashMap<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String cameraName = characteristics.get(CameraCharacteristics.INFO_VERSION);
            map.put("name", cameraName);
        }

        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing FLASH_INFO_AVAILABLE value counts as no flash.
        boolean flashInfo = flashAvailable != null ? flashAvailable : false;
        map.put("flash", flashInfo ? "true" : "false");

        return map;
    }
}
