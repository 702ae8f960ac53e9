/*
 * Watches each touch sequence without consuming it: a press while the list is at its top records
 * its y, and a release still at the top and more than PULL_DISTANCE pixels lower calls the
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that asks its listener to refresh when it is pulled down from its top.
 */
public class PullRefreshList extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** How far, in pixels, the list must be pulled down from its top to refresh. */
    static final int PULL_DISTANCE = 120;

    OnRefreshListener onRefreshListener;
    /**
     * -1 means the current press did not start at the top, so its release cannot refresh.
     */
    float downY = -1;

    public PullRefreshList(Context context) {
        super(context);
    }

    public PullRefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    boolean atTop() {
        // An empty list counts as being at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A press at y 50 lifted at 200 moves 150, which is more than 120, so the list
                // refreshes; lifted at 160, it moves only 110 and does not.
                if (downY >= 0 && atTop() && ev.getY() - downY > PULL_DISTANCE && onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        // Every event still reaches ListView, so scrolling and clicks work as usual.
        return super.onTouchEvent(ev);
    }
}
