/*
 * Opens ShopMapLocationActivity titled with the shop's order title and placed by the coordinate
 * strings captured when showShop built this listener. Those strings do not follow later changes to
 * the shop object.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopLocateClickListener implements View.OnClickListener {
	final ShopInfoView owner;
	final OrderShopInfo shop;
	final String lng;
	final String lat;
	ShopLocateClickListener(ShopInfoView owner, OrderShopInfo shop, String lng, String lat) {
		this.owner = owner;
		this.shop = shop;
		this.lng = lng;
		this.lat = lat;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Longitude is passed before latitude, in the same order the constructor takes them.
		ShopMapLocationActivity.start(owner.activity, shop.getOrderTitle(), lng, lat, true);
		NBSActionInstrumentation.onClickEventExit();
	}

}
