/*
 * Dials the bound order item's owner phone number through CallHelper with the application model
 * when the call button is tapped. OrderItemViewHolder.bindView attaches it. Unlike
 * CallCountClickListener, it records no call and leaves the call count alone.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements View.OnClickListener {
	final OrderItemViewHolder holder;
	final OrderItemMeta itemMeta;
	final Context context;

	ContactClickListener(OrderItemViewHolder holder, Context context, OrderItemMeta typeMeta) {
		this.holder = holder;
		this.context = context;
		this.itemMeta = typeMeta;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The stored Context is cast to Activity here, so the context given to the constructor
		// must be an Activity or the tap throws ClassCastException.
		CallHelper.call(ZhiyueApplication.getInstance()
				.getModel(), (Activity) context, itemMeta.getOwnerTel());
		NBSActionInstrumentation.onClickEventExit();
	}
}
