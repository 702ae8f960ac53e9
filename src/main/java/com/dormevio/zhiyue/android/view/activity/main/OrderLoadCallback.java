/*
 * Handles the orders that AccountInfoLoader loads after LoginGateClickListener is tapped, and
 * opens an order screen depending on how many came back. The activity and context are reached
 * through the listener's controller.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailEditActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class OrderLoadCallback implements AccountInfoLoader.OrderLoadListener {

	final LoginGateClickListener listener;

	OrderLoadCallback(LoginGateClickListener loginGateClickListener) {
		listener = loginGateClickListener;
	}

	@Override
	public void onBegin() {
		// Shown as soon as loading begins, using the loading_location string resource.
		ToastUtils.showToast(listener.controller.mainContext.getContext(),
				R.string.loading_location);
	}

	@Override
	public void onLoaded(Exception exception, OrderItemMetas meta, int count,
			boolean erpAuthLogin) {

		// A failure or a null result shows load_data_failed followed by the exception message, or
		// by nothing when only meta is null; no screen opens.
		if (exception != null || meta == null) {
			listener.controller.showMessage(listener.controller
					.getString(R.string.load_data_failed)
					+ (exception != null ? exception.getMessage() : ""));
			return;
		}

		// One order opens the order list and then that order's product editor with request code
		// 22. Several orders open the list only.
		if (meta.size() == 1) {

			OrderListActivity.start(listener.controller.getActivity());
			OrderItemMeta itemME = meta.get(0);
			OrderProductDetailEditActivity.startForEdit(
					listener.controller.getActivity(), null,
					itemME.getItemId(), itemME.getOwnerAvatar(),
					itemME.getOwnerUserName(),
					itemME.getSellStat().getSells() + "", itemME
							.getSellStat().getRate(), itemME.canPay(), itemME
							.canCash(), true, 22);

		} else if (meta.size() > 1) {
			OrderListActivity.startOrderList(
					listener.controller.getActivity(), true);

		} else {
			// No orders: opens the order detail editor with request code 23.
			OrderDetailEditActivity.startForEdit(listener.controller.getActivity(),
					null, true, true, 23);
		}
	}
}
