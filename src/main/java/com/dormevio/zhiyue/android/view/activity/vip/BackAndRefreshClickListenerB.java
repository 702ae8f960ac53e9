/*
 * On a tap on a user message row, notifies the adapter's back listener first, then clears its
 * pending list, and last opens the message and position given to the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackAndRefreshClickListenerB implements View.OnClickListener {
	BackAndRefreshClickListenerB(MessageAdapter.UserMessageHolder holder,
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
		// Each adapter field is checked for null, so a missing back listener or pending list just
		// skips that step.
		if (holder.adapter.backListener != null) {
			holder.adapter.backListener.onBack();
		}
		if (holder.adapter.pendingList != null) {
			holder.adapter.pendingList.clear();
		}
		// The arguments are the final fields set at construction; the holder is used only to reach
		// its adapter.
		holder.adapter.openMessage(message, position);
		NBSActionInstrumentation.onClickEventExit();
	}
}
