// Stand-in for Huawei HMS maps OnMapReadyCallback (HMS is not served).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
