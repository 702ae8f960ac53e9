/*
 * Click handler that reads the "itemId" string extra from the activity's launching intent and
 * calls OrderDeleteActivity.deleteItem with it, passing "1" as the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDeleteClickListener implements View.OnClickListener {
	final OrderDeleteActivity activity;

	OrderDeleteClickListener(OrderDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// getStringExtra returns null when the extra is absent, and that null is passed on as it
		// is.
		String itemId = activity.getIntent().getStringExtra("itemId");
		activity.deleteItem(itemId, String.valueOf(1));
		NBSActionInstrumentation.onClickEventExit();

	}

}
