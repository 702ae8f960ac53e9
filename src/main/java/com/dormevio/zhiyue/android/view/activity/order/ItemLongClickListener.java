/*
 * Long-press handler for an order row's info area that only runs the instrumentation enter and
 * exit calls. Returning false leaves the long press unconsumed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemLongClickListener implements View.OnLongClickListener {
	final OrderItemViewHolder holder;

	ItemLongClickListener(OrderItemViewHolder holder) {
		this.holder = holder;

	}

	@Override
	public boolean onLongClick(View view) {
		NBSActionInstrumentation.onLongClickEventEnter(view, this);
		NBSActionInstrumentation.onLongClickEventExit();
		return false;
	}
}
