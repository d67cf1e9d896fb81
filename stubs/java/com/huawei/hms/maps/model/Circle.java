// Stand-in for Huawei HMS maps Circle (HMS is not served): a circle kept by a map.
package com.huawei.hms.maps.model;

public final class Circle {
    private final java.util.List<Circle> owner;
    private final LatLng center;
    private final double radius;

    public Circle(java.util.List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
