/*
 * onBegin shows the header progress bar, and handle casts the query result to OrderDeliveryMeta
 * and passes it to applyDeliveryMeta, which first hides the bar again. An exception is reported as
 * a toast and leaves the screen unchanged, and a null result also changes nothing. Otherwise the
 * settings are kept on the activity, and the deadline and area rows are shown or hidden by the
 * toHome flag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Applies delivery settings from the query to the product edit screen.
 */
class DeliveryMetaCallback implements AsyncQueryTask.ActionCallback {
    final OrderProductDetailEditActivity activity;

    DeliveryMetaCallback(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        // The cast throws ClassCastException if the query yields anything other than an
        // OrderDeliveryMeta; a null result passes through to the null check below.
        this.applyDeliveryMeta(e, (OrderDeliveryMeta) result, code);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void applyDeliveryMeta(Exception e, OrderDeliveryMeta meta, int code) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showError(this.activity.getActivity(), e);
        } else {
            if (meta != null) {
                this.activity.deliveryMeta = meta;
                // A toHome value equal to "1" shows the delivery rows; any other value hides both.
                if (StringUtils.equals(meta.getToHome(), String.valueOf(1))) {
                    this.activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.layout_delivery_area).setVisibility(View.VISIBLE);
                    String area;
                    // The area field gets the queried area, or null when there is none; the
                    // deadline field is not touched here.
                    if (meta.getArea() == null) {
                        area = null;
                    } else {
                        area = meta.getArea();
                    }

                    this.activity.deliveryAreaEdit.setText(area);
                } else {
                    this.activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.layout_delivery_area).setVisibility(View.GONE);
                }
            }

        }
    }
}
