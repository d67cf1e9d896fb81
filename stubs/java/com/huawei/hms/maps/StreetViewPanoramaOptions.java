// Stand-in for Huawei HMS maps StreetViewPanoramaOptions (HMS is not served): the street view panorama options, sent as a parcel.
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and createFromParcel reads nothing, unlike HMS, whose options parcel their
     * settings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<StreetViewPanoramaOptions> CREATOR = new Creator<StreetViewPanoramaOptions>() {
        @Override
        public StreetViewPanoramaOptions createFromParcel(Parcel source) {
            return new StreetViewPanoramaOptions();
        }

        @Override
        public StreetViewPanoramaOptions[] newArray(int size) {
            return new StreetViewPanoramaOptions[size];
        }
    };
}
