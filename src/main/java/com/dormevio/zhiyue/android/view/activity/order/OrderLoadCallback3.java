/*
 * Listener for loading the order shown by OrderCustomerAppealActivity. On success it stores the
 * order on the activity before calling initView, so both the view and the later appeal submission
 * can read it. An exception or a null order shows an error toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class OrderLoadCallback3 implements AccountInfoLoader.OrderLoadListener2 {
	final OrderCustomerAppealActivity activity;

	OrderLoadCallback3(OrderCustomerAppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onLoaded(Exception ex, OrderOrderMeta order) {
		if (ex != null || order == null) {
			ToastUtils.showException(activity.getActivity(), ex);
		} else {
			activity.order = order;
			activity.initView();
		}
	}

}
