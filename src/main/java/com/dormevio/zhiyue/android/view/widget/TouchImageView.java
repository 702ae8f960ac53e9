/*
 * Zooms and pans an image through one Matrix applied with ScaleType.MATRIX. onMeasure fits the
 * drawable into the view while saveScale is 1 and records the fitted size in origWidth and
 * origHeight. scaleBy multiplies saveScale within minScale and maxScale and scales the matrix,
 * then fixTrans shifts the translation back inside the limits that getFixTrans computes. Pinches
 * come through scaleDetector and double taps through gestureDetector. TouchImageListener is set as
 * the touch listener, and the mode, point and detector fields are package-visible.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view the user can zoom (pinch, 1x to 3x, double tap toggles) and pan; the image never
 * leaves the view's edges. Touches go through TouchImageListener.
 */
public class TouchImageView extends ImageView {
    /**
     * Values for mode; onScaleBegin sets ZOOM.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    final Matrix matrix = new Matrix();
    int mode = NONE;
    final PointF lastPoint = new PointF();
    final PointF startPoint = new PointF();
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Zoom relative to the fitted size, where 1 means fitted. onMeasure refits only while it is
     * exactly 1.
     */
    float saveScale = 1f;
    int viewWidth;
    int viewHeight;
    /**
     * The drawable's size after the fit, at saveScale 1; content size is these times saveScale.
     */
    float origWidth;
    float origHeight;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mode = ZOOM;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1, otherwise to 3. From saveScale 1.5 the factor
                // is 1 / 1.5, about 0.667.
                float target = saveScale > minScale ? minScale : maxScale;
                scaleBy(target / saveScale, viewWidth / 2f, viewHeight / 2f);
                setImageMatrix(matrix);
                return true;
            }
        });
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchImageListener(this));
    }

    /**
     * When the product leaves the range, the factor is recomputed to land exactly on the bound.
     * From saveScale 2.5 with factor 1.5, the product 3.75 becomes 3 and the factor becomes 3 /
     * 2.5 = 1.2.
     */
    private void scaleBy(float factor, float focusX, float focusY) {
        float origScale = this.saveScale;
        this.saveScale *= factor;
        if (this.saveScale > this.maxScale) {
            this.saveScale = this.maxScale;
            factor = this.maxScale / origScale;
        } else if (this.saveScale < this.minScale) {
            this.saveScale = this.minScale;
            factor = this.minScale / origScale;
        }
        // If the scaled image is no larger than the view along either axis, it scales about the
        // view centre; only when it overflows both axes does it scale about the pinch focus.
        if (this.origWidth * this.saveScale <= this.viewWidth || this.origHeight * this.saveScale <= this.viewHeight) {
            this.matrix.postScale(factor, factor, this.viewWidth / 2f, this.viewHeight / 2f);
        } else {
            this.matrix.postScale(factor, factor, focusX, focusY);
        }
        fixTrans();
    }

    /**
     * Pulls the image back so that it covers the view or stays centred in it.
     */
    void fixTrans() {
        float[] m = new float[9];
        this.matrix.getValues(m);
        float fixX = getFixTrans(m[Matrix.MTRANS_X], this.viewWidth, this.origWidth * this.saveScale);
        float fixY = getFixTrans(m[Matrix.MTRANS_Y], this.viewHeight, this.origHeight * this.saveScale);
        if (fixX != 0 || fixY != 0) {
            this.matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that brings trans into the allowed range. With view 1000 and content 1500
     * the range is -500 to 0, so trans 100 returns -100. With content 600 the range is 0 to 400,
     * so trans -20 returns 20.
     */
    float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    /**
     * A drag along an axis where the image fits in the view moves nothing.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view size is taken from the measure specs, and the fit below uses these values.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        // Leaves the matrix alone while zoomed, so a re-measure does not undo the zoom. It also
        // stops when there is no drawable or the drawable has no positive intrinsic size.
        if (this.saveScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        // Fits the whole drawable. For a 1080x1920 view and a 540x540 bitmap, the scale is min(2,
        // 3.56) = 2, giving 1080x1080, and redundantY 840 centres it 420 px down.
        float scale = Math.min((float) this.viewWidth / bmWidth, (float) this.viewHeight / bmHeight);
        this.matrix.setScale(scale, scale);
        float redundantX = this.viewWidth - scale * bmWidth;
        float redundantY = this.viewHeight - scale * bmHeight;
        this.matrix.postTranslate(redundantX / 2, redundantY / 2);
        // Equals the scaled drawable size: 1080 - 0 and 1920 - 840 in the example above.
        this.origWidth = this.viewWidth - redundantX;
        this.origHeight = this.viewHeight - redundantY;
        setImageMatrix(this.matrix);
        fixTrans();
    }
}
