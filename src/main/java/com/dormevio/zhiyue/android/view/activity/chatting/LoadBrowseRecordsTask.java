package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fetches the page of browse records after the screen's cursor (empty for the first).
 */
class LoadBrowseRecordsTask extends AsyncQueryTask<DiscoverUsers> {
	final ProfileBrowseRecordsListActivity activity;

	LoadBrowseRecordsTask(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DiscoverUsers execute() throws Exception {
		return ZhiyueApplication.getInstance().getModel().getBrowseRecords(activity.next);
	}
}
