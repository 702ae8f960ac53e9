/*
 * Callback for an order lookup on the coupon detail screen: shows the header spinner while the
 * request runs and hides it when done. On a non-null order item it shows the order in the activity
 * and stores it in the coupon clip manager under the coupon's item id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class CouponClipCallback implements AccountInfoLoader.OrderSubmitListener {
	private final CouponCustomerDetailCheckActivity activity;

	CouponClipCallback(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, OrderItemMeta orderItem) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		// The exception is not checked; a null order item just leaves the screen without order
		// detail.
		if (orderItem != null) {
			activity.showOrderDetail(orderItem);
			ZhiyueApplication myApplication = (ZhiyueApplication) activity
					.getApplication();
			myApplication.getModel().getOrderManagers().getCouponClipManager()
					.addShopInfo(activity.coupon.getItemId(), orderItem);
		}
	}
}
