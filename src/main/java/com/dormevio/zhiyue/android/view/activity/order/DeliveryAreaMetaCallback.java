/*
 * Applies delivery settings from an asynchronous query to the product edit activity and prefills a
 * given area and deadline. onBegin shows the header progress bar, and handle casts the result and
 * passes it to applyDeliveryMetaWithArea. That method hides the bar, shows an error toast on
 * failure, and otherwise stores the settings on the activity and shows or hides the deadline and
 * area rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeliveryAreaMetaCallback implements AsyncQueryTask.ActionCallback {
    final OrderProductDetailEditActivity activity;
    /**
     * Area to prefill; when null, the area from the query result is used instead.
     */
    final String areaText;
    /**
     * Deadline to prefill; zero leaves the deadline field empty.
     */
    final int deadlineValue;

    DeliveryAreaMetaCallback(OrderProductDetailEditActivity activity, String areaText, int deadlineValue) {
        this.activity = activity;
        this.areaText = areaText;
        this.deadlineValue = deadlineValue;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.applyDeliveryMetaWithArea(e, (OrderDeliveryMeta) result, code);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void applyDeliveryMetaWithArea(Exception e, OrderDeliveryMeta meta, int code) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showError(this.activity.getActivity(), e);
        } else {
            if (meta != null) {
                this.activity.deliveryMeta = meta;
                // A toHome value equal to "1" shows both delivery rows and fills them; otherwise
                // both rows are hidden and their fields are left as they were.
                if (StringUtils.equals(meta.getToHome(), String.valueOf(1))) {
                    this.activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.layout_delivery_area).setVisibility(View.VISIBLE);
                    String area;
                    if (this.areaText == null) {
                        area = this.activity.deliveryMeta.getArea();
                    } else {
                        area = this.areaText;
                    }

                    this.activity.deliveryAreaEdit.setText(area);
                    this.activity.deliveryDeadlineText.setText(this.deadlineValue == 0 ? null : String.valueOf(this.deadlineValue));
                } else {
                    this.activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.layout_delivery_area).setVisibility(View.GONE);
                }
            }

        }
    }
}
