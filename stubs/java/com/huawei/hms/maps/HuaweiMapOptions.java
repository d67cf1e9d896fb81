// Stand-in for Huawei HMS maps HuaweiMapOptions (HMS is not served): the map options, sent as a parcel.
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class HuaweiMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the library's options parcel their settings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HuaweiMapOptions> CREATOR = new Creator<HuaweiMapOptions>() {
        @Override
        public HuaweiMapOptions createFromParcel(Parcel source) {
            return new HuaweiMapOptions();
        }

        @Override
        public HuaweiMapOptions[] newArray(int size) {
            return new HuaweiMapOptions[size];
        }
    };
}
