/*
 * Header-button handler for the category screen that asks its SpCatsPresenter to open the feed of
 * liked items. The filter setup lives in openLikedFeed.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikedFeedClickListener implements View.OnClickListener {
	final SpCatsPresenter owner;

	LikedFeedClickListener(SpCatsPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.openLikedFeed();
		NBSActionInstrumentation.onClickEventExit();
	}
}
