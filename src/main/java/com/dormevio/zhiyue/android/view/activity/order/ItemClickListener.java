/*
 * Handles a tap on an order row's icon or info area. It opens the shop page for the item, sends
 * the row's prepared tracking request to Analytics, and in VIP-center lists also logs a shop click
 * event carrying the item id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.shop.ShopNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ArticleListRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {

	final OrderItemViewHolder holder;
	final OrderItemMeta itemMeta;
	final Activity activity;
	final ActionLogs.ArticleListRequest trackInfo;
	final boolean trackEnabled;
	final Fragment fragment;

	ItemClickListener(OrderItemViewHolder holder, Fragment fragment,
			OrderItemMeta typeMeta, Activity activity,
			ArticleListRequest info, boolean isVipCenter) {
		this.holder = holder;
		this.fragment = fragment;
		this.itemMeta = typeMeta;
		this.activity = activity;
		this.trackInfo = info;
		this.trackEnabled = isVipCenter;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		// When the adapter was built from a fragment, the shop is opened from that fragment;
		// otherwise it is opened from the activity.
		if (this.fragment != null) {
			ShopNavigator.openShop(fragment, itemMeta);
		} else {
			ShopNavigator.openShop(activity, itemMeta);
		}
		Analytics.track(trackInfo);

		// trackEnabled is the row's isVipCenter flag, so only VIP-center lists log this extra
		// event.
		if (trackEnabled) {
			ActionLogger actionLogger = new ActionLogger();
			actionLogger.logEvent(ActionLogger.ShareSource.ME,
					ActionLogger.ModuleName.LIKE, "1",
					ActionLogger.ClickEvent.SHOP,
					ActionLogger.ClickTarget.NULL, itemMeta.getItemId(), "");
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
