/*
 * Click listener for the shop's phone row: it dials through CallHelper and then records the call
 * against the order id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

/**
 * Calls the shop that gives the coupon and records the call for that shop.
 */
class CallClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;
	final String phone;
	final String orderId;

	CallClickListener(CouponCustomerDetailInfoActivity activity, String phone, String orderId) {
		this.activity = activity;
		this.phone = phone;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
		// CallHelper is given the application model as well as the activity and the number.
		CallHelper.call(application.getModel(), activity.getActivity(), phone);
		// The record is made in the same click, right after the call is handed to CallHelper.
		new CallRecordApi(application).recordCall(phone, orderId);
	}
}
