package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The street data was loaded again (after a login): the list shown is refreshed from it.
 */
class ReloadCallback implements AsyncQueryTask.ActionCallback<StreetMeta> {
	final StreetClipFragment fragment;

	ReloadCallback(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, StreetMeta result, int count) {
		if (!fragment.isAvailable()) {
			return;
		}
		if (e != null || result == null) {
			fragment.showMessage(R.string.error_query_data_failed);
			return;
		}
		fragment.checkRefresh();
	}
}
