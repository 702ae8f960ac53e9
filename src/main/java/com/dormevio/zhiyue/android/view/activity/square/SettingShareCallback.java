/*
 * Share listener for the settings screen. It answers a chosen channel by binding that vendor on
 * the host activity with request codes 1, 2 and 3, which AppSquareSettingActivity.onActivityResult
 * handles.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;

class SettingShareCallback implements ShareAction.ShareListener {

	final AppSquareSettingActivity activity;

	SettingShareCallback(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(ShareInfo2 data, String channel) {
		ShareAction.bindVendor(activity.getHostActivity(), channel, 1, 2, 3);
	}
}
