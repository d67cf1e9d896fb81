/*
 * Bundles several small callbacks in one class. The six shared instances differ only in kind, and
 * only apply reads kind. apply returns ApiUtils.fromList for a List when kind is 2; otherwise it
 * advances a Cursor and reports whether a row was reached. getDeviceType classifies the device
 * from package-manager features. accept ignores its error, and onFailure hands the exception to
 * l1_2.b.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import app.biodata.LocationManagerHuawei;

import network.ApiUtils;

import bo.app.l1_2;

import functional.ValueFunction;

import java.util.List;

import persistence.EventStore;

import platform.VersionInfo;

import io.reactivex.functions.Consumer;

import tasks.FailureListener;

public final class DeviceTypeResolver implements
        FailureListener,
        com.google.android.material.tabs.c_2.b_2, ValueFunction,
        Consumer, EventStore.Transform,
        VersionInfo.Extractor {

    /**
     * Reusable instances. Only VARIANT_TWO changes the behaviour of apply; the other five all use
     * the Cursor branch.
     */
    public static final DeviceTypeResolver VARIANT_ZERO = new DeviceTypeResolver(0);
    public static final DeviceTypeResolver VARIANT_ONE = new DeviceTypeResolver(1);
    public static final DeviceTypeResolver VARIANT_TWO = new DeviceTypeResolver(2);
    public static final DeviceTypeResolver VARIANT_THREE = new DeviceTypeResolver(3);
    public static final DeviceTypeResolver VARIANT_FOUR = new DeviceTypeResolver(4);
    public static final DeviceTypeResolver VARIANT_FIVE = new DeviceTypeResolver(5);

    public final int kind;

    public DeviceTypeResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object x) {
        switch (this.kind) {
            case 2:
                return ApiUtils.fromList((List) x);
        }
        // Every kind other than 2 expects a Cursor. moveToNext returns false past the last row, so
        // the result is a boxed Boolean.
        Cursor cursor = (Cursor) x;
        return cursor.moveToNext();
    }

    @Override
    public String getDeviceType(Object x) {
        Context context = (Context) x;
        int sdkVersionInt = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins: tv, then watch, then auto on API 23 or
        // later, then embedded on API 26 or later. If none match, the result is an empty string.
        // For example, a watch on API 30 yields watch before the later checks run.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                ? "watch"
                : sdkVersionInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                ? "auto"
                : sdkVersionInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                ? "embedded"
                : "";
    }

    // The error is dropped; only the companion is touched.
    @Override
    public void accept(Object x) {
        Throwable throwable = (Throwable) x;
        LocationManagerHuawei.Companion companion = LocationManagerHuawei.Companion;
    }

    @Override
    public void onFailure(Exception exception) {
        l1_2.b(exception);
    }
}
