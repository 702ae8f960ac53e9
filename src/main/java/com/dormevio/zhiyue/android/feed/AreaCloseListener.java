/*
 * Click handler that hides the owning holder's area description layout; the holder gives it to its
 * area controller, and a later bind can show the layout again.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaCloseListener implements View.OnClickListener {
	final FeedItemViewHolder owner;

	AreaCloseListener(FeedItemViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.areaDescLayout.setVisibility(View.GONE);
		NBSActionInstrumentation.onClickEventExit();
	}
}
