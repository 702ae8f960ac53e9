package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;

/**
 * Opens the shop that gives the customer's coupon, by the shop's item id.
 */
class ShopItemClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;
	final String shopId;

	ShopItemClickListener(CouponCustomerDetailInfoActivity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(OrderNavigator.shopIntent(activity.getActivity(),
				activity.couponItemMeta.getShop().getName(), shopId));
	}
}
