package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The share button of a coupon's page: opens the share dialog for the coupon shown.
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;

	ShareClickListener(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.showShareDialog(activity.couponItemMeta);
		NBSActionInstrumentation.onClickEventExit();
	}
}
