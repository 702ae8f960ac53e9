/*
 * Calls the shop owner's phone when clicked. Then, only if the shop info has meta and a non-blank
 * order id, it records the call so that CallRecordHandler can raise the shown call count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class ShopCallClickListener implements View.OnClickListener {

	final ShopInfoView shopInfoView;
	final OrderShopInfo shopInfo;

	ShopCallClickListener(ShopInfoView shopInfoView, OrderShopInfo shopInfo) {
		this.shopInfoView = shopInfoView;
		this.shopInfo = shopInfo;
	}

	@Override
	public void onClick(View v) {
		// The call is placed first, so it happens even when the recording below is skipped.
		CallHelper.call(((ZhiyueApplication) shopInfoView.activity
				.getApplication()).getModel(), shopInfoView.activity,
				shopInfo.getOwnerPhone());

		// Recording is skipped without meta because CallRecordHandler increments the count stored
		// in that meta.
		if (shopInfo.getMeta() == null) {
			return;
		}

		if (StringUtils.isBlank(shopInfo.getOrderId())) {
			return;
		}

		// 拨打电话的统计记录
		CallRecordApi crtask = new CallRecordApi(
				(ZhiyueApplication) shopInfoView.activity.getApplication());
		crtask.recordCall(shopInfo.getOwnerPhone(), shopInfo.getOrderId(), new CallRecordHandler(this));

	}

}
