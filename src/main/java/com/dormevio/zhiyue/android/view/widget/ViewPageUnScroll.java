/*
 * A ViewPager that ignores every touch, so its pages change only when code calls setCurrentItem.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager the user cannot swipe; only code turns its pages.
 */
public class ViewPageUnScroll extends ViewPager {

    public ViewPageUnScroll(Context context) {
        super(context);
    }

    public ViewPageUnScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means the pager never intercepts or consumes a
        // swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
