/*
 * Passes the Google map's camera-idle event to the fragment's cluster manager, so markers are
 * re-clustered for the new camera position.
 */
package app.browse.map;

import com.app.tgtg.model.remote.item.response.Item;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import kotlin.jvm.internal.Intrinsics;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final BrowseMapGoogle fragment;

    public CameraIdleListener(BrowseMapGoogle browseMapGoogle) {
        this.fragment = browseMapGoogle;
    }

    @Override
    public final void onCameraIdle() {
        BrowseMapGoogle fragment = this.fragment;
        int loadReasonNone = BrowseMapGoogle.LOAD_REASON_NONE;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ClusterManager<Item> clusterManager = fragment.getMClusterManager();
        // An unset cluster manager throws UninitializedPropertyAccessException rather than a plain
        // NullPointerException.
        if (clusterManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
            throw null;
        }
        clusterManager.onCameraIdle();
    }
}
