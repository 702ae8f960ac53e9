package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image view whose content is clipped to rounded corners (6dp unless set), or to a circle.
 */
public class RoundImageView extends ImageView {
    /** Clipped to the largest circle in the middle of the view. */
    public static final int TYPE_CIRCLE = 0;
    /** Clipped to a rectangle with rounded corners (the default). */
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;
    private int type = TYPE_ROUND;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * Corner radius in dp.
     */
    public void setBorderRadius(int radiusDp) {
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics()));
    }

    /**
     * TYPE_CIRCLE or TYPE_ROUND; any other value counts as TYPE_ROUND.
     */
    public void setType(int type) {
        this.type = type == TYPE_CIRCLE ? TYPE_CIRCLE : TYPE_ROUND;
        invalidate();
    }

    public int getType() {
        return type;
    }

    public void setRadius(float radiusPx) {
        this.radius = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.bounds.set(0, 0, getWidth(), getHeight());
        this.clipPath.reset();
        if (this.type == TYPE_CIRCLE) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            this.clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            this.clipPath.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
