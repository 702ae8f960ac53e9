/*
 * On click, starts a phone call for the coupon through CallHelper and then reports the call with
 * CallRecordApi, handing the reply to a handler that does nothing with it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 拨打打电话
 */
@NBSInstrumented
class CouponActionClickListener implements View.OnClickListener {
	private final CouponCustomerDetailCheckActivity activity;
    private final String couponId;
	private final String couponToken;

    CouponActionClickListener(CouponCustomerDetailCheckActivity activity,
			String couponId, String couponToken) {
		this.activity = activity;
        this.couponId = couponId;
		this.couponToken = couponToken;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The record request below is sent once this call returns, whatever the call did.
		CallHelper.call(
				ZhiyueApplication.getInstance().getModel(), activity.getActivity(), couponId);
		// Both the coupon id and its token are sent; EmptyResultHandler drops success and failure
		// alike.
		new CallRecordApi((ZhiyueApplication) activity.getApplication()).record(couponId, couponToken,
				new EmptyResultHandler(this));
		NBSActionInstrumentation.onClickEventExit();
	}
}
