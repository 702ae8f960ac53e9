/*
 * A load-more callback that holds the id of the last loaded comment as its cursor, and requests
 * the page after it using the controller's current filter.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreTrigger implements LoadMoreListView.LoadMoreCallback {
    final CommentListController controller;
    final String next;

    LoadMoreTrigger(CommentListController controller, String str) {
        this.controller = controller;
        this.next = str;
    }

    @Override
    public boolean canLoadMore() {
        // Declines while a refresh is running, so the two loads never overlap.
        if (this.controller.listView.isRefreshing()) {
            return false;
        }
        // Detaches the pull listener so a pull cannot start a competing load. CommentLoadCallback
        // attaches it again when the page arrives.
        this.controller.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        this.controller.commentLoader.load(this.next, this.controller.filter, null, 0, 1, this.controller.new CommentLoadCallback(true));
        return true;
    }
}
