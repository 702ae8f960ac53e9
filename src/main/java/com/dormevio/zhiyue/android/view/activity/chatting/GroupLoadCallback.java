/*
 * Finishes one page load of the group list. The loading task fills the group manager, and this
 * callback does not read the task's own result. Instead it rebuilds the adapter from every group
 * the manager holds and asks the activity to set up load-more again, so each page re-renders the
 * whole list gathered so far.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * After a page of groups: the list shows all groups the manager holds and offers the next page
 * while there is one.
 */
class GroupLoadCallback implements AsyncQueryTask.Callback {
    final DiscoverGroupActivity activity;
    final DiscoverGroupActivity.GroupAdapter adapter;
    final DiscoverGroupManager groupManager;
    final DiscoverType type;
    final LoadMoreListView listView;

    GroupLoadCallback(DiscoverGroupActivity activity, DiscoverGroupActivity.GroupAdapter adapter,
                      DiscoverGroupManager groupManager, DiscoverType type, LoadMoreListView listView) {
        this.activity = activity;
        this.adapter = adapter;
        this.groupManager = groupManager;
        this.type = type;
        this.listView = listView;
    }

    @Override
    public void onBegin() {
        listView.setLoadingData();
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // Ends the refresh state first, so the list does not stay in its loading state after an
        // error.
        listView.onRefreshComplete();
        // An error only adds a toast; the list still shows whatever groups the manager already
        // holds.
        if (e != null) {
            ToastUtils.showToast(activity, R.string.load_fail);
        }
        GroupMetas groups = groupManager.getGroups();
        // When the manager holds no groups yet, the adapter gets null.
        adapter.setGroups(groups == null ? null : groups.getItems());
        adapter.notifyDataSetChanged();
        activity.setupLoadMore(listView, adapter, groupManager, type);
    }
}
