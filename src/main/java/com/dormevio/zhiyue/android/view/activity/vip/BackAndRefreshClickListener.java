/*
 * Handles a tap on a user message row: it notifies the adapter's back listener, empties the
 * adapter's pending list, then asks the adapter to open the captured message at its captured
 * position, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackAndRefreshClickListener implements View.OnClickListener {

	BackAndRefreshClickListener(MessageAdapter.UserMessageHolder holder,
			Message message, int position) {
		this.holder = holder;
		this.message = message;
		this.position = position;
	}

	final MessageAdapter.UserMessageHolder holder;
	final Message message;
	final int position;

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Both adapter fields are optional, so a null back listener or a null pending list is
		// skipped instead of failing.
		if (holder.adapter.backListener != null) {
			holder.adapter.backListener.onBack();
		}
		if (holder.adapter.pendingList != null) {
			holder.adapter.pendingList.clear();
		}
		// openMessage gets the message and position fixed at construction, not values read again
		// from the holder.
		holder.adapter.openMessage(message, position);
		NBSActionInstrumentation.onClickEventExit();
	}
}
