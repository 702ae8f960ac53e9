/*
 * Receives the result of reloading one order for the detail screen. It stops the pull-refresh
 * indicator. On success it stores the new order, rebinds the status actions and re-enables the
 * apply, cancel and confirm buttons.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class OrderLoadCallback2 implements AccountInfoLoader.OrderLoadListener2 {
    final OrderPlacedDetailActivity activity;
    OrderLoadCallback2(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderOrderMeta orderOrderMeta) {
        activity.refreshView.finishLoading();
        // A null result without an exception still counts as a failure and goes to the error toast
        // with a null exception.
        if(e != null || orderOrderMeta == null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            activity.order = orderOrderMeta;
            activity.bindStatusActions();
            activity.applyButton.setEnabled(true);
            activity.cancelButton.setEnabled(true);
            activity.confirmButton.setEnabled(true);
        }
        activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
    }
}
