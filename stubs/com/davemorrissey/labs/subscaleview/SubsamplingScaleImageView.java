/*
 * Stand-in for the subsampling-scale-image-view library (com.davemorrissey.labs.subscaleview): an
 * ImageView that loads a large image file subsampled to about the screen's size, shows it at the
 * given scale and lets the user pinch it (up to the maximum scale) and drag it.
 */
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows one bitmap through the image matrix, which a pinch scales between the minimum and maximum
 * scale and a drag shifts. The library decodes a file in tiles on a background thread, keeps a
 * drag inside the view and zooms on a double tap. This stub instead decodes on the calling thread,
 * lets a drag move the image anywhere and has no double-tap zoom.
 */
public class SubsamplingScaleImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float maxScale = 2f;
    private float scale = 1f;
    private float minScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Shows the image of source at the scale and centre that state gives. */
    public void setImage(ImageSource source, ImageViewState state) {
        Bitmap bitmap = source.bitmap != null ? source.bitmap : decodeSubsampled(source.path);
        setImageBitmap(bitmap);
        scale = state == null ? 1f : state.scale;
        minScale = Math.min(1f, scale);
        matrix.reset();
        if (state != null && state.orientation != 0 && bitmap != null) {
            matrix.postRotate(state.orientation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        matrix.postScale(scale, scale);
        if (state != null && state.center != null) {
            matrix.postTranslate(-state.center.x * scale, -state.center.y * scale);
        }
        setImageMatrix(matrix);
    }

    private Bitmap decodeSubsampled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int limit = 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= limit || bounds.outHeight / (sample * 2) >= limit) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
