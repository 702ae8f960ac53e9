/*
 * Forwards every change of a ScrollView's scroll offset to one ScrollChangeListener, after the
 * base class has handled it, passing the view along with the new and old offsets. notifyScroll
 * only wakes the scroll bars and does not call the listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports each change of its scroll position to a listener.
 */
public class VerticalScrollView extends ScrollView {
    private ScrollChangeListener scrollListener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnScrollListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Shows the scroll bar for the current position.
     */
    public void notifyScroll() {
        awakenScrollBars();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Calls super first so the base view's state is updated before the listener runs.
        super.onScrollChanged(x, y, oldx, oldy);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
