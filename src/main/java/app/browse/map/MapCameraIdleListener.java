/*
 * Passes the Huawei map's camera-idle event to the fragment's cluster manager, so markers are
 * re-clustered once the camera stops moving.
 */
package app.browse.map;

import clustering.ClusterManager;

import com.huawei.hms.maps.HuaweiMap;

import kotlin.jvm.internal.Intrinsics;

import browse.item.StoreMapMarker;

public final class MapCameraIdleListener implements HuaweiMap.OnCameraIdleListener {
    public final BrowseMapHuawei fragment;

    public MapCameraIdleListener(BrowseMapHuawei browseMapHuawei) {
        this.fragment = browseMapHuawei;
    }

    @Override
    public final void onCameraIdle() {
        BrowseMapHuawei fragment = this.fragment;
        int zero = BrowseMapHuawei.ZERO;
        // A null fragment throws NullPointerException here before the field is read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ClusterManager<StoreMapMarker> clusterManager = fragment.clusterManager;
        // If the cluster manager was never set, this throws UninitializedPropertyAccessException
        // and does not call onCameraIdle.
        if (clusterManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
            throw null;
        }
        clusterManager.onCameraIdle();
    }
}
