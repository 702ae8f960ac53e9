/*
 * Turns TabSwitcher selections into feed refreshes and records where the list should scroll when
 * the new data arrives. applyData consumes that target once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.FeedFragment;

class SortCallback implements TabSwitcher.TabListener {
    final ForumListController owner;
    final FeedFragment feedLoader;

    SortCallback(ForumListController owner, FeedFragment feedLoader) {
        this.owner = owner;
        this.feedLoader = feedLoader;
    }

    @Override
    public void onTopSelected() {
        // While a load-more is in progress no refresh starts, and onRefreshComplete only resets
        // the refresh state and listener. Only the top choice passes true to refresh.
        if (!owner.listView.isLoading()) {
            feedLoader.refresh(true);
            owner.pendingScroll = ForumListController.ScrollTarget.TOP;
        } else {
            owner.onRefreshComplete();
        }
    }

    @Override
    public void onKeepSelected() {
        if (!owner.listView.isLoading()) {
            feedLoader.refresh(false);
            owner.pendingScroll = ForumListController.ScrollTarget.KEEP;
        } else {
            owner.onRefreshComplete();
        }
    }

    @Override
    public void onOverBodySortSelected() {
        if (!owner.listView.isLoading()) {
            feedLoader.refresh(false);
            owner.pendingScroll = ForumListController.ScrollTarget.OVER_BODY_SORT;
        } else {
            owner.onRefreshComplete();
        }
    }
}
