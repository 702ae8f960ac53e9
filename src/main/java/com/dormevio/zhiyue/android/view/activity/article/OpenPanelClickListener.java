/*
 * Click handler that only dismisses actionDialog, reached through the adapter's moreDialog. Both
 * must be set before any click, since neither is null-checked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenPanelClickListener implements View.OnClickListener {
	private final ArticleForumActivity.MoreActionAdapter holder;

	OpenPanelClickListener(ArticleForumActivity.MoreActionAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		holder.moreDialog.actionDialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
