/*
 * Opens the placed-order detail screen for the message's order when its row is tapped, using the
 * for-result start and passing the order id and 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {

	OrderDetailClickListener(MessageAdapter.OrderMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.OrderMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The message must hold an order, since its id is read without a null check.
		OrderPlacedDetailActivity.startWithTypeZeroForResult(holder.adapter.activity,
				message.getOrder().getId(), 1);
		NBSActionInstrumentation.onClickEventExit();
	}
}
