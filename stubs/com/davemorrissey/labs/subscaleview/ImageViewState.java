/*
 * Stand-in for the subsampling-scale-image-view library (com.davemorrissey.labs.subscaleview;
 * ImageViewState): the scale, the image point at the view's centre and the
 * orientation to show an image with.
 */
package com.davemorrissey.labs.subscaleview;

import android.graphics.PointF;

public final class ImageViewState {
    final float scale;
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
