/*
 * Handles the result of placing an order from the confirm screen. The header progress indicator is
 * shown while the request runs. On success with pay type 1 it opens the payment screen; on any
 * other success it opens the placed-order details. On failure it shows the server message or the
 * error and re-enables the buy button for another try.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

import java.util.List;

class OrderPlaceCallback implements AccountInfoLoader.OrderLoadListener2 {
    final OrderProductPlaceConfirmActivity activity;

    OrderPlaceCallback(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Made visible here and hidden again as soon as onResult runs, whatever the outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderOrderMeta orderOrderMeta) {
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Success needs all three: no exception, a non-null meta and code 0.
        if (e == null && orderOrderMeta != null && orderOrderMeta.getCode() == 0) {
            if ((orderOrderMeta.getPay() != null)
                    && (orderOrderMeta.getPay().getType() == 1)) {
                // The product ids are joined into one string, each id preceded by ";". For
                // example, ids 7 and 9 give ";7;9".
                String productId = "";
                List<OrderProductCountMeta> products = orderOrderMeta
                        .getProducts();
                // A null product list leaves the string empty.
                for (int i = 0; (products != null) && (i < products.size()); i++) {
                    productId += ";" + products.get(i).getId();
                }

                OrderPayActivity.launchWithOptions(activity.getActivity(),
                        orderOrderMeta.getOrderId(),
                        orderOrderMeta.getIsShareDiscount(), true,
                        1, productId, true,
                        orderOrderMeta.getPayInfo());
            } else {
                activity.notice(R.string.order_place_success);
                OrderPlacedDetailActivity.start(activity.getActivity(),
                        orderOrderMeta.getOrderId(), "1");
            }
            // On both success paths the confirm screen reports RESULT_OK to its caller and closes,
            // after the next screen has been started.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if ((orderOrderMeta != null)
                && (orderOrderMeta.getCode() != 0)) {
            // The server rejected the order with a message. The buy button, which was disabled
            // when the order was sent, is enabled again so the user can retry.
            activity.noticeMessage(orderOrderMeta.getMessage());
            activity.findViewById(R.id.btn_buy).setEnabled(true);
        } else {
            // This branch is reached when there was an exception or no meta came back; e is passed
            // on as it is, and it may be null.
            ToastUtils.showError(activity.getActivity(), e);
            activity.findViewById(R.id.btn_buy).setEnabled(true);
        }
    }
}
