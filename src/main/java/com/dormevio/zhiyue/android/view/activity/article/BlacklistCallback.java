/*
 * Shows the outcome of a block-user request as a toast on the forum activity. It counts as success
 * only when there is no exception, a response exists and its code is 0. Anything else, including a
 * missing response, shows the failure text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CallbackTypes;

class BlacklistCallback implements CallbackTypes.Callback {
	private final ArticleForumActivity.MoreActionDialog activity;

	BlacklistCallback(ArticleForumActivity.MoreActionDialog moreAction) {
		activity = moreAction;
	}

	@Override
	public void onResult(CallbackTypes.Result result) {
		if (result.e == null && result.response != null && result.response.getCode() == 0) {
			ToastUtils.showToast(activity.forumActivity.getActivity(), "拉黑成功");
		} else {
			ToastUtils.showToast(activity.forumActivity.getActivity(), "拉黑失败。请稍后重试。");
		}
	}
}
