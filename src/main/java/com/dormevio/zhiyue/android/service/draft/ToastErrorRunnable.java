/*
 * TougaoTaskCallback.onFailure posts this to the action's UI handler, so the failure toast is
 * shown on that thread.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class ToastErrorRunnable implements Runnable {

	final TougaoTaskCallback owner;
	final ActionMessage message;

	ToastErrorRunnable(TougaoTaskCallback owner, ActionMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		String messageStr = message.getMessage();
		// Shows the server's message when it has text, otherwise a fixed fallback prompt.
		if (!TextUtils.isEmpty(messageStr)) {
			ToastUtils.show(owner.owner.context, message.getMessage(), Gravity.CENTER, 0, 0);
		} else {
			ToastUtils.show(owner.owner.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
		}
	}

}
