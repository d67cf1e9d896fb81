/*
 * Contract for map points; MarkerRenderer reads only the position and title, not the snippet.
 */
package clustering;

import com.huawei.hms.maps.model.LatLng;

/**
 * One point a Huawei map cluster manager places on the map.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
