/*
 * Takes the loaded product for the detail screen and installs it. On success productMeta and
 * orderItemMeta are replaced, the views refreshed, and the detail and buy views made visible. On
 * failure a toast is shown. onBegin shows the activity's loading dialog, and handleResult
 * dismisses it first if it exists.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ProductInfoLoadCallback implements AsyncQueryTask.ActionCallback {

    ProductInfoLoadCallback(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        // The cast requires the task result to be an OrderProductMeta or null.
        handleResult(ex, (OrderProductMeta) obj, i);
    }

    @Override
    public void onBegin() {
        activity.showLoadingDialog(R.string.loading);
    }

    public void handleResult(Exception ex, OrderProductMeta ordermeta, int i) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // A product without a shop is treated as a failure, because orderItemMeta is taken from
        // getShop.
        if (ex == null && ordermeta != null && ordermeta.getShop() != null) {
            activity.productMeta = ordermeta;
            activity.orderItemMeta = ordermeta.getShop();
            if (activity.productMeta != null && activity.orderItemMeta != null) {
                // The pull-to-refresh state is ended on success and on failure.
                activity.refreshView.onRefreshComplete();
                activity.updateViews();
                activity.findViewById(R.id.product_detail).setVisibility(
                        View.VISIBLE);
                activity.findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
            }
            return;
        } else {
            activity.refreshView.onRefreshComplete();
            // The failure toast includes the exception message but no server message.
            activity.showToast((new StringBuilder())
                    .append(activity.getString(R.string.load_data_failed))
                    .append(ex == null ? "" : ex.getMessage()).toString());
            return;
        }
    }

    final OrderProductDetailInfoActivity activity;
}
