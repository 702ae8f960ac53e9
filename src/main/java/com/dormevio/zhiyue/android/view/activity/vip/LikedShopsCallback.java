/*
 * Applies a loaded page of collected shops to MyCollectedShopFragment. The adapter gets the items
 * and the hasMore flag, the empty view shows only when the adapter's list is empty, and the metas
 * are stored on the fragment. A failure shows a toast with the error text appended to the failure
 * string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemsLoader;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class LikedShopsCallback implements OrderItemsLoader.OrderItemsCallback {
	final MyCollectedShopFragment fragment;

	LikedShopsCallback(MyCollectedShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(OrderItemMetas itemMetas, boolean hasMore) {
		fragment.adapter.updateList(itemMetas.getItems(), hasMore);
		// This checks the adapter's list after updateList, not the incoming page, so the empty
		// view follows what the adapter holds.
		fragment.emptyView.setVisibility(fragment.adapter.getList().size() == 0 ? View.VISIBLE : View.GONE);
		fragment.orderItemMetas = itemMetas;

		// A new AccountInfoLoader on the app model is built for each loaded page and given that
		// page's ids.
		AccountInfoLoader loader = new AccountInfoLoader(fragment.app.getModel());
		loader.updateCache(itemMetas.getIds(), null);
	}

	@Override
	public void onFailed(String error) {
		ToastUtils.show(fragment.context, fragment.context.getString(R.string.shop_get_liked_list_failed) + error);
	}
}
