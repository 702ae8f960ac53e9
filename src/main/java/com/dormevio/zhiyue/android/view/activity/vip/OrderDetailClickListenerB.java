/*
 * Opens the placed-order detail screen for the message's order when tapped. It uses the
 * startWithTypeOne entry point, not the for-result call that OrderDetailClickListener makes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListenerB implements View.OnClickListener {

	OrderDetailClickListenerB(MessageAdapter.OrderMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.OrderMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);

		// Only the order id is passed, and the message must hold an order, because getOrder is
		// dereferenced directly.
		OrderPlacedDetailActivity.startWithTypeOne(holder.adapter.activity,
				message.getOrder().getId());
		NBSActionInstrumentation.onClickEventExit();
	}
}
