package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * The enter button fetches the app of the typed id and shows it.
 */
class EnterClickListener implements View.OnClickListener {
	final AppSquareActivity activity;

	EnterClickListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String appId = activity.appIdAutoComplete.getText().toString().trim();
		if (StringUtils.isBlank(appId)) {
			ToastUtils.showToast(activity, "请输入应用号");
			return;
		}
		activity.fetchAppInfo(appId);
	}
}
