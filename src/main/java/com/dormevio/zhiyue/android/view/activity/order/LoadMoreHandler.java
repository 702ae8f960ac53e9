/*
 * Load-more callback for the comment list that fetches the page after a given comment id and
 * appends it through the presenter's loader.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {
    final String next;
    final ProductMessagePresenter owner;

    LoadMoreHandler(ProductMessagePresenter presenter, String s) {
        owner = presenter;
        next = s;
    }

    @Override
    public boolean canLoadMore() {
        // Returns false while a pull-to-refresh runs; otherwise it detaches the refresh listener
        // so a pull cannot start mid-load, and CommentLoadCallback.onLoaded reattaches it.
        if (!owner.listView.isRefreshing()) {
            owner.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
            owner.commentLoader.loadComments(next, 0, null, 0, 3, owner.new CommentLoadCallback(true));
            return true;
        }
        return false;
    }
}
