/*
 * Keeps a list of items and gives a copy of it to a swappable renderer on each cluster() call.
 * Adding or clearing items draws nothing until then. The default MarkerRenderer removes every
 * marker it made and adds one per item, keyed by that item so getMarker can find it.
 */
package clustering;

import android.content.Context;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the items shown on a Huawei map and redraws them through its renderer whenever the camera
 * comes to rest or cluster() is called.
 */
public class ClusterManager<T extends ClusterItem> {

    /** Draws the current items. */
    public interface Renderer<T extends ClusterItem> {
        void onItemsChanged(Collection<T> items);
    }

    public final Context context;
    public final HuaweiMap map;
    /**
     * Changed only by addItems and clearItems, and duplicates are kept.
     */
    private final List<T> items = new ArrayList<>();
    private Renderer<T> renderer;

    public ClusterManager(Context context, HuaweiMap map) {
        this.context = context;
        this.map = map;
        this.renderer = new MarkerRenderer<>(map);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        // A copy is passed, so later addItems or clearItems calls do not change the collection the
        // renderer was given.
        renderer.onItemsChanged(new ArrayList<>(items));
    }

    public void onCameraIdle() {
        // The constructor does not attach this to the map, so the owner has to call it when the
        // camera goes idle.
        cluster();
    }

    public Renderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(Renderer<T> renderer) {
        // Swapping renderers does not remove the markers the old renderer drew.
        this.renderer = renderer;
    }

    /** One marker per item, at the item's position with its title. */
    public static class MarkerRenderer<T extends ClusterItem> implements Renderer<T> {
        private final HuaweiMap map;
        /**
         * Keyed by item through equals and hashCode, so getMarker returns null for any item not
         * drawn in the last pass.
         */
        private final Map<T, Marker> markers = new HashMap<>();

        public MarkerRenderer(HuaweiMap map) {
            this.map = map;
        }

        @Override
        public void onItemsChanged(Collection<T> items) {
            // Every marker is removed before redrawing, so each pass calls addMarker once per
            // item, even for items that did not change.
            for (Marker marker : markers.values()) marker.remove();
            markers.clear();
            for (T item : items) {
                markers.put(item, map.addMarker(new MarkerOptions().position(item.getPosition()).title(item.getTitle())));
            }
        }

        public Marker getMarker(T item) {
            return markers.get(item);
        }
    }
}
