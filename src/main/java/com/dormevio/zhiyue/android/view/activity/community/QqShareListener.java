/*
 * Turns each of the three ways a QQ share can end (completed, failed or cancelled) into its own
 * toast on the share action's context. The response and error objects are not read. Only the share
 * action's context is used.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how sharing to QQ ended.
 */
class QqShareListener implements IUiListener {
	final ShareAction shareAction;

	QqShareListener(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onComplete(Object response) {
		ToastUtils.showToast(shareAction.context, R.string.share_success);
	}

	@Override
	public void onError(UiError error) {
		ToastUtils.showToast(shareAction.context, R.string.share_fail);
	}

	@Override
	public void onCancel() {
		ToastUtils.showToast(shareAction.context, R.string.share_cancel);
	}
}
