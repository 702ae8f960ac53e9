/*
 * Opens the shop page for an item, using the name of the loaded coupon's shop, and then logs a
 * shop action for the coupon id and item id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopClickListener implements View.OnClickListener {
	private final CouponCustomerDetailCheckActivity activity;
    private final String itemId;

    ShopClickListener(CouponCustomerDetailCheckActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
	    // Reads activity.coupon and its shop when clicked, so both must be present at that point.
	    final Intent intent = OrderNavigator.shopIntent(activity.getActivity(),
						activity.coupon.getShop().getName(), itemId);
        activity.startActivity(intent);
		// Logged only after startActivity returns, so a start that throws skips the log.
		Analytics.log(ActionLogs.build(activity.coupon.getId(), itemId, 0,
				ActionLogs.ActionType.SHOP));
		NBSActionInstrumentation.onClickEventExit();
	}
}
