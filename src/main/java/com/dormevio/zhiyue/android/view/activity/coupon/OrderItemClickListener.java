/*
 * Opens an order item from the coupon screen and logs a shop action that links the coupon id to
 * the item id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {
	private final CouponCustomerDetailCheckActivity activity;
	private final OrderItemMeta orderItem;

	OrderItemClickListener(CouponCustomerDetailCheckActivity activity,
			OrderItemMeta orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		OrderNavigator.openItem(activity.getActivity(), orderItem);
		// Reads activity.coupon at click time, so the coupon must already be loaded; the 0
		// argument is passed the same way in ShopClickListener.
		Analytics.log(
				ActionLogs.build(
						activity.coupon.getId(),
						orderItem.getItemId(),0, ActionLogs.ActionType.SHOP));
		NBSActionInstrumentation.onClickEventExit();
	}
}
