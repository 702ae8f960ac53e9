/*
 * Manual refresh: it turns auto-refresh back on and resets lastRequestTime to 0 before calling
 * requestData. The reset comes first so that requestData runs with the reset time.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener{
	private final ArticleForumNewActivity activity;

	RefreshClickListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.autoRefresh = true;
		activity.lastRequestTime = 0;
		activity.requestData();
		NBSActionInstrumentation.onClickEventExit();
	}
}
