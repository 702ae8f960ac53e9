/*
 * Cancels the loading state when the user backs out: it clears the running and auto-refresh flags,
 * cancels any pending refresh runnable, stops the animation and swaps the loading layout for the
 * refresh layout.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelEditClickListener implements View.OnClickListener{
	private final ArticleForumNewActivity activity;

	CancelEditClickListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.running = false;
		activity.autoRefresh = false;
		// Either reference may be null. Removing the runnable keeps an already-posted refresh from
		// running after the cancel.
		if (activity.handler != null && activity.refreshRunnable != null)
			activity.handler.removeCallbacks(activity.refreshRunnable);
		activity.loadingAnimation.stop();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.refreshLayout.setVisibility(View.VISIBLE);
		NBSActionInstrumentation.onClickEventExit();
	}
}
