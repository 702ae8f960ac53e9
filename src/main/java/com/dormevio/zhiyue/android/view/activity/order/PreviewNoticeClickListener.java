/*
 * Shows a toast with the order_shop_preview_notice string when tapped. bindItem uses it in place
 * of the shop-opening handler for wait-confirm rows with status 11.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewNoticeClickListener implements View.OnClickListener {
	final OrderItemViewHolder holder;
	final Activity activity;

	PreviewNoticeClickListener(OrderItemViewHolder holder,
			Activity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		ToastUtils.show(activity, R.string.order_shop_preview_notice);
		NBSActionInstrumentation.onClickEventExit();
	}
}
