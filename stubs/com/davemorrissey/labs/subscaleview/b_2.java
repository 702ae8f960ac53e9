/*
 * Stand-in for the subsampling-scale-image-view library (com.davemorrissey.labs.subscaleview;
 * ImageViewState, obfuscated as b): the scale, the image point at the view's centre and the
 * orientation to show an image with.
 */
package com.davemorrissey.labs.subscaleview;

import android.graphics.PointF;

public final class b_2 {
    final float scale;
    final PointF center;
    final int orientation;

    public b_2(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
