/*
 * Turns a tap on an order row's call button into OrderItemViewHolder.callShop. It passes the
 * holder's own call-count text view so the call-record reply can update that row. The
 * instrumentation enter and exit calls bracket the handler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCountClickListener implements View.OnClickListener {
	final OrderItemViewHolder holder;
	final OrderItemMeta itemMeta;
	final Activity activity;

	CallCountClickListener(OrderItemViewHolder holder, OrderItemMeta typeMeta, Activity activity) {
		this.holder = holder;
		this.itemMeta = typeMeta;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		holder.callShop(itemMeta, holder.callCount, activity);
		NBSActionInstrumentation.onClickEventExit();
	}
}
