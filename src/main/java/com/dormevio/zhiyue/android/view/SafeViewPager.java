package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * A ViewPager that survives the multi-touch errors zoomable pages cause ("pointerIndex out of
 * range"): such a touch is dropped instead of crashing the screen.
 */
public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.e("SafeViewPager", "touch dropped", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.e("SafeViewPager", "touch dropped", e);
            return false;
        }
    }
}
