// Stand-in for Huawei HMS maps PolygonOptions (HMS is not served).
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    final List<List<LatLng>> holes = new ArrayList<>();
    int fillColor;
    float strokeWidth = 10f;

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> values) {
        for (LatLng point : values) points.add(point);
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> values) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : values) hole.add(point);
        holes.add(hole);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
