package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Floating (GIF) image over the home feed: the same draggable image as DragView, under the name that the
 * home feed's code and layout use.
 */
public class DragGifImageView extends DragView {

    public DragGifImageView(Context context) {
        super(context);
    }

    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
