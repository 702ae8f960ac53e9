/*
 * Click handler that calls the more-action dialog's deleteArticle with the dialog given at
 * construction. Any dismissing of that dialog is up to deleteArticle.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
	private final ArticleForumActivity.MoreActionDialog activity;
	/**
	 * Passed unchanged to deleteArticle on each click.
	 */
	private final Dialog dialog;

	DismissDialogClickListener(ArticleForumActivity.MoreActionDialog moreAction, Dialog dialog) {
		activity = moreAction;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.deleteArticle(dialog);
		NBSActionInstrumentation.onClickEventExit();
	}
}
