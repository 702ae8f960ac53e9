/*
 * Click handler that only finishes the OrderDeleteActivity it holds. It closes the screen without
 * deleting anything and without setting a result, unlike the success path in OrderDeleteCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击后 finish
 *
 */
@NBSInstrumented
class OrderDeleteFinishClickListener implements View.OnClickListener {

	final OrderDeleteActivity activity;

	OrderDeleteFinishClickListener(OrderDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.finish();
		NBSActionInstrumentation.onClickEventExit();

	}

}
