/*
 * Receives the result of BizStateTask's re-expose request on the owner holder, and afterwards
 * either redraws the given button through the owner or shows a toast.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.widget.TextView;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
/**
 * After exposing again: a result of 0 turns the button grey ("已曝光"); otherwise the server's
 * message, or the error, is shown.
 */
class BizStateCallback implements AsyncQueryTask.ActionCallback<VoActionResult> {
	final BasePostsViewHolder owner;
	final Context context;
	final TextView button;

	BizStateCallback(BasePostsViewHolder owner, Context context, TextView button) {
		this.owner = owner;
		this.context = context;
		this.button = button;
	}

	/**
	 * Nothing is shown while the request is running.
	 */
	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, VoActionResult result, int count) {
		// An exception is checked first, so it is reported even if a result came back as well.
		if (e != null) {
			ToastUtils.showError(context, e);
		} else if (result != null && result.getResult() == 0) {
			// When the owner has no article, a null item id is passed to bindExposeButton.
			owner.bindExposeButton(context, button, 2, owner.article == null ? null : owner.article.getItemId());
		} else if (result != null) {
			ToastUtils.show(context, result.getMessage());
		}
	}
}
