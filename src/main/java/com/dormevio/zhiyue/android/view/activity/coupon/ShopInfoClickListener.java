/*
 * Click handler that opens the shop item tied to a customer's coupon, using the item it was built
 * with.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;

/**
 * Opens the shop item that gives the customer's coupon.
 */
class ShopInfoClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;
	/**
	 * Fixed at construction, so each click opens this same item even if the shop info is loaded
	 * again later.
	 */
	final OrderItemMeta orderItem;

	ShopInfoClickListener(CouponCustomerDetailInfoActivity activity, OrderItemMeta orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		// Opens the item through the host's getActivity() context rather than the listener's own.
		OrderNavigator.openItem(activity.getActivity(), orderItem);
	}
}
