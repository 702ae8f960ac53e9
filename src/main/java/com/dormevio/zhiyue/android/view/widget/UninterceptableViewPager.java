package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * View pager inside a scrolling or sliding parent: while the user touches it, the parents may not
 * take the gesture away.
 */
public class UninterceptableViewPager extends ViewPager {

    /** A scrolling ancestor further up (a list, a scroll view) that must not take the gesture either. */
    private ViewGroup requestEventView;

    public UninterceptableViewPager(Context context) {
        super(context);
    }

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestEventView(ViewGroup requestEventView) {
        this.requestEventView = requestEventView;
    }

    public ViewGroup getRequestEventView() {
        return requestEventView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        boolean disallow = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
        if (requestEventView != null) {
            requestEventView.requestDisallowInterceptTouchEvent(disallow);
        }
        return super.dispatchTouchEvent(ev);
    }
}
