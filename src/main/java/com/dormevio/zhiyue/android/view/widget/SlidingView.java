/*
 * Turns a horizontal scroll view into a list row that slides to show its action buttons. The menu
 * width is the width of the last child inside the single content child. On release, the row snaps
 * open or shut by comparing the scroll offset with half that width, and openMenu and closeMenu
 * keep the open flag in step with the scroll target. The listener hears each down or move touch
 * and each call to openMenu. When scrollable is false, the view neither intercepts nor handles
 * touches, so they go elsewhere.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to uncover its action buttons (the last child of its content). It
 * snaps open or shut when released; the listener hears when it is touched and when it opens, so a
 * list can keep only one row open.
 */
public class SlidingView extends HorizontalScrollView {
    /**
     * When false, both onInterceptTouchEvent and onTouchEvent return false, so the row cannot be
     * slid and touches reach other views.
     */
    private boolean scrollable = true;
    /**
     * Set when the scroll starts, not when the smooth scroll finishes.
     */
    private boolean open = false;
    private SlidingViewListener listener;

    public SlidingView(Context context) {
        super(context);
        init();
    }

    public SlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSlidingButtonListener(SlidingViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 when there is no child, when the first child is not a ViewGroup, or when that
     * content has one child or none; a lone child counts as the row, not the menu. Before layout
     * getWidth is 0, so the result is 0 too.
     */
    private int menuWidth() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        View menu = content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
        return menu == null ? 0 : menu.getWidth();
    }

    public void openMenu() {
        // The listener is told on every call, even when the row is already open.
        smoothScrollTo(menuWidth(), 0);
        this.open = true;
        if (this.listener != null) {
            this.listener.onSlidingViewOpened(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        this.open = false;
    }

    public boolean isOpen() {
        return this.open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.scrollable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (this.listener != null) {
                    // Called for the down and for every move, so the listener hears it many times
                    // per gesture.
                    this.listener.onSlidingViewAttached(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 160 px menu the threshold is 80: a release at scroll 90 opens, one at 70
                // closes. With a menu width of 0, any release at offset 0 or more takes the open
                // branch, which scrolls to 0.
                if (getScrollX() >= menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Returning without calling super keeps the base scroll view's own release
                // handling, such as a fling, from running, so the snap alone sets the final
                // position.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface SlidingViewListener {
        void onSlidingViewAttached(View slidingView);

        void onSlidingViewOpened(SlidingView openedView);
    }
}
