/*
 * Makes a ViewPager page vertically in two ways. A page transformer cancels the horizontal slide
 * and moves each page vertically instead. swapXY maps the touch's vertical position onto the
 * horizontal axis before the base pager reads it. dispatchTouchEvent reports touch start and end
 * to the PageScrollListener before anything else, so the reports come even when scrolling is off.
 * setOnTouchListener here is an overload taking a PageScrollListener, separate from View's own
 * method.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * View pager that pages vertically. With scrolling turned off the user cannot swipe it; a
 * PageScrollListener hears when a touch starts (0) and ends (1), so an automatic carousel can pause.
 */
public class VerticalViewPage extends ViewPager {
    private boolean scrollable = true;
    private PageScrollListener pageScrollListener;

    public VerticalViewPage(Context context) {
        super(context);
        init();
    }

    public VerticalViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages more than one page away are hidden. At position 0.5, translationX of -0.5
                // width cancels the pager's own half-width shift, and translationY moves the page
                // half its height down.
                if (position < -1 || position > 1) {
                    page.setAlpha(0f);
                } else {
                    page.setAlpha(1f);
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOnTouchListener(PageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is rescaled to the other axis. On a 1080x1920 view, a touch at (108,
        // 1536) becomes (864, 192).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // The event is changed in place; the same object is returned.
        ev.setLocation(newX, newY);
        return ev;
    }

    private void notifyTouch(MotionEvent ev) {
        if (this.pageScrollListener == null) {
            return;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.pageScrollListener.onScrollStateChanged(0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.pageScrollListener.onScrollStateChanged(1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, both this method and onTouchEvent return false, so no swipe starts,
        // but the listener still hears touches through dispatchTouchEvent.
        if (!this.scrollable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, since the two scalings undo
        // each other, so children receive the event as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.scrollable) {
            return false;
        }
        // The base pager reads the swapped coordinates, so a vertical swipe moves it like a
        // horizontal one.
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Hears the user's touches on the pager: 0 when one starts, 1 when it ends.
     */
    public interface PageScrollListener {
        void onScrollStateChanged(int state);
    }
}
