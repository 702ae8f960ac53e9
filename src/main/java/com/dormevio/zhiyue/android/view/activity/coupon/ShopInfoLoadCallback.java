package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Hears the shop of the customer's coupon loaded by its item id, keeps it for the next time and
 * shows it with its call and chat buttons.
 */
class ShopInfoLoadCallback implements AccountInfoLoader.OrderSubmitListener {
	final CouponCustomerDetailInfoActivity activity;

	ShopInfoLoadCallback(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, OrderItemMeta orderItem) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (orderItem == null) {
			return;
		}
		((ZhiyueApplication) activity.getApplication()).getModel().getOrderManagers().getCouponClipManager()
				.addShopInfo(orderItem.getItemId(), orderItem);
		activity.bindShopInfo(orderItem.getTitle(), orderItem.getOwnerTel(), orderItem.getItemId(),
				orderItem.canMessage(), orderItem.getOwnerUserId(), orderItem.getOwnerUserName());
		// As when the shop is known at once, the row opens the shop only if the launcher asked so.
		if (activity.getIntent().getBooleanExtra("NeedJumpShop", false)) {
			activity.findViewById(R.id.lay_shop).setOnClickListener(new ShopInfoClickListener(activity, orderItem));
		}
	}
}
