package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A screen built from three layouts that the subclass names: the header on top, then the body,
 * and the view shown in place of an empty body (hidden until showEmpty(true)).
 */
public abstract class FrameBaseActivity extends FrameActivity {

    protected View headerView;
    protected View contentView;
    protected View emptyView;

    protected abstract int getLayoutId();

    protected abstract int getHeaderLayoutId();

    protected abstract int getEmptyLayoutId();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (getHeaderLayoutId() != 0) {
            headerView = inflater.inflate(getHeaderLayoutId(), root, false);
            root.addView(headerView);
        }
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (getEmptyLayoutId() != 0) {
            emptyView = inflater.inflate(getEmptyLayoutId(), root, false);
            emptyView.setVisibility(View.GONE);
            root.addView(emptyView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        initHeader(true);
        super.onCreateContent(savedInstanceState);
    }

    /**
     * Once the subclass has set the empty view up (its text, icon, button), it shows whenever the
     * body's list has no rows, and the list shows again when rows come.
     */
    public void setupEmptyLayout() {
        AbsListView list = findList(contentView);
        if (list != null && emptyView != null) {
            list.setEmptyView(emptyView);
        }
    }

    /** The first list in view's tree, or null. */
    public static AbsListView findList(View view) {
        if (view instanceof PullToRefreshListView) {
            return ((PullToRefreshListView) view).getRefreshableView();
        }
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Shows the empty view in place of the body, or the body again.
     */
    public void showEmpty(boolean empty) {
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
