/*
 * Shows the activity's actionDialog on click. The dialog must exist before the first tap, since it
 * is used without a null check.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowDialogClickListener implements View.OnClickListener{
	private final ArticleForumNewActivity activity;

	ShowDialogClickListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.actionDialog.show();
		NBSActionInstrumentation.onClickEventExit();
	}
}
