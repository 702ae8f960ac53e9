package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The area tables (provinces, cities, districts) that the area picker offers were fetched ahead:
 * a failure is told, and the picker tries again when opened.
 */
class AddressLoadCallback implements AsyncQueryTask.ActionCallback<Boolean> {
	final AddrCreateActivity activity;

	AddressLoadCallback(AddrCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Boolean loaded, int count) {
		if (activity.isFinishing()) {
			return;
		}
		if (e != null || loaded == null || !loaded) {
			ToastUtils.showToast(activity, R.string.load_data_failed);
		}
	}
}
