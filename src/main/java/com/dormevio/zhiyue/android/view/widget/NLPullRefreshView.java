/*
 * Adds a 50dp header text as child 0 of a vertical LinearLayout and hides it with a negative top
 * margin; the pulled content is expected as child 1. onInterceptTouchEvent takes over a gesture
 * once the finger has moved more than 10px down while the content cannot scroll further up.
 * onTouchEvent then reveals the header by half the finger travel. A release beyond the header
 * height calls the listener, holds the header open and sets refreshing, which blocks all touch
 * handling until onRefreshComplete or finishLoading resets it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Container whose content can be pulled down past its top to refresh: a header shows the pull
 * state, and releasing beyond the header height starts the refresh until onRefreshComplete.
 */
public class NLPullRefreshView extends LinearLayout {
    private final TextView header;
    /**
     * Pixels, computed once from 50dp; both the release threshold and the header size.
     */
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public NLPullRefreshView(Context context) {
        this(context, null);
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        this.header = new TextView(context);
        this.header.setGravity(Gravity.CENTER);
        this.header.setText("下拉刷新");
        // Index 0 puts the header before any children added later, so the content becomes child 1,
        // which contentAtTop inspects.
        addView(this.header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, this.headerHeight));
        setHeaderOffset(0);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    /**
     * Ends the refresh: the header slides away.
     */
    public void onRefreshComplete() {
        this.refreshing = false;
        this.header.setText("下拉刷新");
        setHeaderOffset(0);
    }

    public void finishLoading() {
        onRefreshComplete();
    }

    private void setHeaderOffset(int visible) {
        LayoutParams lp = (LayoutParams) this.header.getLayoutParams();
        // visible is how many pixels of the header show: 0 gives a margin of -headerHeight (fully
        // hidden), headerHeight gives 0 (fully shown), and larger values push the header and the
        // content below it further down.
        lp.topMargin = visible - this.headerHeight;
        this.header.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // Pulling is allowed only when the content cannot scroll up any more; with no content
        // child, the view counts as at the top.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh, no gesture is taken, so the content keeps scrolling normally.
        if (this.refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the reference point does not shift as the header margin
                // moves the layout.
                this.downY = ev.getRawY();
                this.pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A 10px threshold keeps small vertical jitter from starting a pull.
                if (ev.getRawY() - this.downY > 10 && contentAtTop()) {
                    this.pulling = true;
                }
                break;
            default:
                break;
        }
        return this.pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.refreshing) {
            return false;
        }
        // Finger travel is halved: at density 3, headerHeight is 150px, so a 320px drag gives 160,
        // which passes the threshold, while a 280px drag gives 140, which does not.
        int distance = (int) ((ev.getRawY() - this.downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..2×headerHeight, so the header never shows more than twice its
                // height and an upward drag keeps it hidden.
                setHeaderOffset(Math.max(0, Math.min(distance, this.headerHeight * 2)));
                this.header.setText(distance > this.headerHeight ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pulling = false;
                // With no listener set, a release never starts a refresh; the header just
                // collapses.
                if (distance > this.headerHeight && this.refreshListener != null) {
                    this.refreshing = true;
                    this.header.setText("正在刷新...");
                    // Holds the header fully open while the refresh runs.
                    setHeaderOffset(this.headerHeight);
                    this.refreshListener.onRefresh(this);
                } else {
                    setHeaderOffset(0);
                }
                return true;
            default:
                // Returning true for other actions, such as a DOWN that no child handled, keeps
                // the rest of the gesture coming here.
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(NLPullRefreshView view);
    }
}
