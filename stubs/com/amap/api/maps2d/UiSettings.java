/*
 * Stand-in for the AMap (Gaode) SDK: which controls and gestures the map offers.
 */
package com.amap.api.maps2d;

/**
 * Setters here only store flags; in AMap they show or hide controls.
 */
public final class UiSettings {
    boolean myLocationButtonEnabled;
    boolean scaleControlsEnabled;
    boolean zoomGesturesEnabled = true;
    boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
