package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Puts a page of browse records into the list (the first page replaces it) and keeps the cursor;
 * "-1" or a blank cursor ends paging.
 */
class BrowseRecordsLoadedCallback implements AsyncQueryTask.ActionCallback<DiscoverUsers> {
	final ProfileBrowseRecordsListActivity activity;
	final boolean first;

	BrowseRecordsLoadedCallback(ProfileBrowseRecordsListActivity activity, boolean first) {
		this.activity = activity;
		this.first = first;
	}

	@Override
	public void onBegin() {
		// The list's controller starts the first load while it is being made, before the screen holds it.
		if (first && activity.listAdapter != null) {
			activity.listAdapter.setRefreshing();
		}
	}

	@Override
	public void handle(Exception e, DiscoverUsers result, int count) {
		activity.listAdapter.stopRefresh();
		if (e != null || result == null) {
			ToastUtils.showToast(activity.getActivity(), R.string.load_fail);
			return;
		}
		if (first) {
			activity.listAdapter.setData(result.getItems());
		} else {
			activity.listAdapter.appendData(result.getItems());
		}
		activity.next = result.getNext();
		activity.listAdapter.setHasMore(StringUtils.isNotBlank(activity.next) && !"-1".equals(activity.next));
	}
}
