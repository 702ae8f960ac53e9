/*
 * Drawable that paints only a rounded rectangle with a shadow layer, for use as a view's
 * background. The setters for radius, shadow radius, color and vertical offset re-apply the shadow
 * layer on shadowPaint at once. attachTo and then apply install the drawable on the anchor view,
 * after switching that view to software rendering. onBoundsChange rebuilds the rounded path from
 * the radius, shadow radius, offset and top margin, so changes to these reach the shape only at
 * the next bounds change.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ShadowDrawable extends Drawable {
    /**
     * 圆角
     */
    private int radius = 10;
    /**
     * shadow layer
     */
    private int shadowDx = 0;
    private int offsetY = 10;
    private int shadowRadius = 20;
    private int color = Color.TRANSPARENT;
    /**
     * ANDed with color to form the shadow color: it keeps the RGB and caps the alpha bits at 0x16.
     * For example, 0xFFFF0000 becomes 0x16FF0000, and the default transparent color gives no
     * visible shadow until setColor is called.
     */
    private int shadowColorMask = 0x16FFFFFF;

    /**
     * 固定高度，如果VIEW设置了固定高度
     */
    private int fixedHeight = 0;

    private int topMargin = 0;

    private Paint paint;
    private RectF bounds;
    private Path path;
    private Paint shadowPaint;

    /**
     * parent
     */
    private View anchorView;

    public ShadowDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setAntiAlias(true);

        path = new Path();
    }

    @SuppressWarnings("deprecation")
	public ShadowDrawable setRadius(int radius) {
        this.radius = radius;
        // The shadow layer is set again here, but the radius itself only affects the path, so the
        // new radius takes effect at the next bounds change.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, offsetY, color & shadowColorMask);
        return this;
    }

    @SuppressWarnings("deprecation")
	public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        shadowPaint.setShadowLayer(this.shadowRadius, shadowDx, offsetY, color & shadowColorMask);
        return this;
    }

    @SuppressWarnings("deprecation")
	public ShadowDrawable setColor(int color) {
        this.color = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, offsetY, this.color & shadowColorMask);
        return this;
    }

    @SuppressWarnings("deprecation")
	public ShadowDrawable setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, this.offsetY, color & shadowColorMask);
        return this;
    }

    public ShadowDrawable setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    /**
     * anchorView is the parent
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShadowDrawable attachTo(View anchorView) {
        // The hardware renderer does not draw shadow layers on paths on many Android versions, so
        // the anchor is switched to a software layer.
        anchorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.anchorView = anchorView;
        return this;
    }

    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void apply() {
        // attachTo must come first; without an anchor, this throws.
        if (anchorView == null) {
            throw new UnsupportedOperationException("shadow drawable must have a parent");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            anchorView.setBackground(this);
        } else {
            anchorView.setBackgroundDrawable(this);
        }
        // A nonzero fixedHeight overrides the anchor's layout height; the default 0 leaves the
        // height alone.
        if (fixedHeight != 0)
            anchorView.getLayoutParams().height = fixedHeight;
        
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, shadowPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies only to shadowPaint, the one paint draw uses.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @SuppressWarnings("deprecation")
	@Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        path.reset();
        // Insets leave room for the shadow. For example, bounds of 300x200 with shadowRadius 20,
        // offsetY 10 and topMargin 0 give a rectangle from (20, 0) to (280, 170), with every
        // corner rounded by radius.
        this.bounds = new RectF(shadowRadius, topMargin, bounds.width() - shadowRadius, bounds.height() - offsetY - shadowRadius);
        path.addRoundRect(this.bounds, new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius}, Path.Direction.CW);
    }
}
