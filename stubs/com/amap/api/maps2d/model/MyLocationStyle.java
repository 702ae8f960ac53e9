/*
 * Stand-in for the AMap (Gaode) SDK: how the map marks the user's own location.
 */
package com.amap.api.maps2d.model;

public final class MyLocationStyle {
    BitmapDescriptor icon;
    int strokeColor;
    int radiusFillColor;
    float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
