/*
 * Passes every camera move start to the picker's presenter, whatever the reason. a_4 must be a
 * GooglePlayLocationPickerView, or the cast fails.
 */
package com.adyen.checkout.card;

import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import maps.GoogleMapWrapper;

/**
 * The location picker's camera-move-started listener under its minified name: {@link #a_4} is the
 * picker, whose presenter hears each move start as a camera move.
 */
public final class c_2 implements GoogleMapWrapper.OnCameraMoveStartedListener {
    public final Object a_4;

    public c_2(Object picker) {
        this.a_4 = picker;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        ((GooglePlayLocationPickerView) a_4).presenter.onCameraMove();
    }
}
