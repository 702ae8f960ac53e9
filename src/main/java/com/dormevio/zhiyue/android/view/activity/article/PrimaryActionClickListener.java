/*
 * Sends a click straight to the activity's onPrimaryAction, wrapped in the instrumentation enter
 * and exit hooks like the other click listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrimaryActionClickListener implements View.OnClickListener{
	private final ArticleForumNewActivity activity;

	PrimaryActionClickListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.onPrimaryAction();
		NBSActionInstrumentation.onClickEventExit();
	}
}
