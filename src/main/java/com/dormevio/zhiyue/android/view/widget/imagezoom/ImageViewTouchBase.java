package com.dormevio.zhiyue.android.view.widget.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import com.dormevio.zhiyue.android.view.widget.TouchImageView;

/**
 * Zoomable image view with a choice of how the image first fills the view.
 */
public class ImageViewTouchBase extends TouchImageView {

    /**
     * FIT_TO_SCREEN scales the image to fit the view; NONE shows it at its own size, centred.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context) {
        super(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayType type) {
        this.displayType = type;
        setScaleType(type == DisplayType.NONE ? ScaleType.CENTER : ScaleType.MATRIX);
        requestLayout();
    }

    public DisplayType getDisplayType() {
        return this.displayType;
    }
}
