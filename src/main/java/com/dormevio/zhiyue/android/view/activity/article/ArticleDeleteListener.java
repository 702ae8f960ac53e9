package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionTask;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm button of the delete dialog: removes the item (hint holds its id) in the background and
 * reports the outcome to callback, which may be null.
 */
@NBSInstrumented
class ArticleDeleteListener implements CuttDialog.ClickListener {
	final ArticleActivityFrame activity;
	final String itemId;
	final ActionTask.ActionCallback callback;

	ArticleDeleteListener(ArticleActivityFrame activity, String itemId, ActionTask.ActionCallback callback) {
		this.activity = activity;
		this.itemId = itemId;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return activity.zhiyueModel.userRemoveItem(itemId);
			}
		}, callback);
		NBSActionInstrumentation.onClickEventExit();
	}
}
