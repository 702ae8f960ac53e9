/*
 * Load-more callback for one group list. It holds the list, adapter, manager and type that list
 * needs. When the list asks whether it can load more, it starts loadGroups itself and answers
 * true.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The end of the group list loads the next page of groups.
 */
class CorporateHomeEditClickListener implements LoadMoreListView.LoadMoreCallback {
    final DiscoverGroupActivity activity;
    final LoadMoreListView listView;
    final DiscoverGroupActivity.GroupAdapter adapter;
    final DiscoverGroupManager groupManager;
    final DiscoverType type;

    CorporateHomeEditClickListener(DiscoverGroupActivity activity, LoadMoreListView listView,
                                   DiscoverGroupActivity.GroupAdapter adapter, DiscoverGroupManager groupManager,
                                   DiscoverType type) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
        this.groupManager = groupManager;
        this.type = type;
    }

    @Override
    public boolean canLoadMore() {
        // No load while a refresh runs or once the manager reports no more pages; false tells the
        // list nothing was started.
        if (listView.isRefreshing() || groupManager.noMore()) {
            return false;
        }
        // The load is started inside the query itself, so a true answer means a request is already
        // under way.
        activity.loadGroups(listView, adapter, groupManager, type);
        return true;
    }
}
