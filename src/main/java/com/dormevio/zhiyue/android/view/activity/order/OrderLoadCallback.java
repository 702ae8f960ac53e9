package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * First load of an order that was not in the cached list: the whole screen is built from it.
 * Without an order the screen has nothing to show and closes.
 */
class OrderLoadCallback implements AccountInfoLoader.OrderLoadListener2 {
    final OrderPlacedDetailActivity activity;

    OrderLoadCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderOrderMeta orderOrderMeta) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.refreshView.finishLoading();
        if (e != null || orderOrderMeta == null) {
            ToastUtils.showError(activity.getActivity(), e);
            if (activity.order == null) {
                activity.finish();
            }
            return;
        }
        activity.order = orderOrderMeta;
        activity.refreshViews();
    }
}
