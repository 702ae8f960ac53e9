/*
 * Handles the order scan that handleOrder starts. The spinner is shown on begin and hidden when
 * the result comes back. Success opens the placed-order detail screen and closes the scanner; any
 * other outcome shows a two-button dialog.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class OrderVerifyCallbackImpl implements PagedLoadTask.PagedLoadCallback {

    final QrScanActivity activity;

    OrderVerifyCallbackImpl(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The task hands back a plain Object, and the cast assumes it is an OrderOrderMeta.
        onOrderResult(e, (OrderOrderMeta) result, count);
    }

    public void onOrderResult(Exception ex, OrderOrderMeta result, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs no exception, a non-null body and code 0. The order id is then passed on
        // with "0" as the third argument.
        if (ex == null && result != null && result.getCode() == 0) {
            OrderPlacedDetailActivity.start(activity.getActivity(), result.getOrderId(), "0");
            activity.finish();
        } else {
            CuttDialog.ClickListener onClickLeft = new OrderConfirmListener(this);

            CuttDialog.ClickListener onClickRight = new OrderCancelListener(this);

            // When there is no body, the message falls back to the generic failure string. The
            // scanner is not finished here, so what happens next depends on the two dialog
            // listeners.
            CuttDialog.showDoubleButtonDialog(activity.getActivity(),
                    activity.getLayoutInflater(), result != null ? result.getMessage()
                            : activity.getString(R.string.get_fail), null, activity
                            .getString(R.string.btn_ok), onClickLeft, onClickRight);
        }

    }

}
