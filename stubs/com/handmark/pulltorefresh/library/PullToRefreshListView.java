/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): a ListView that can
 * be pulled to refresh (see PullToRefreshBase), telling a listener when its last item comes into view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Only a pull from the top is handled in this stub. The library's list can also be pulled from the
 * end, and it can place its loading views inside the list itself.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener onScrollListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = attrs == null ? new ListView(context) : new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** The list inside, as getRefreshableView(). */
    public ListView getListView() {
        return getRefreshableView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.onLastItemVisibleListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
