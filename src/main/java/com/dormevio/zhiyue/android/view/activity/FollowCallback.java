package com.dormevio.zhiyue.android.view.activity;

import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Answer of a follow (action 1) or unfollow (action 0) of the keyword: the button becomes
 * clickable again and shows the new state; a failure keeps the old one.
 */
class FollowCallback extends CallbackOk<String> {

	final KeyWordFeedActivity activity;
	final int action;

	FollowCallback(KeyWordFeedActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public Class<String> parserResultBean() {
		return String.class;
	}

	@Override
	public void onResponse(HttpInfo response) throws IOException {
		super.onResponse(response);
		if (activity.isFinishing()) {
			return;
		}
		activity.followView.setClickable(true);
		boolean ok = response != null && response.isSuccessful() && FollowState.isOk(response.getBody());
		if (!ok) {
			activity.showToast(action == 1 ? "关注失败" : "取消关注失败");
			return;
		}
		activity.showToast(action == 1 ? "关注成功" : "已取消关注");
		FollowingTagCallback.show(activity, action == 1);
	}
}
