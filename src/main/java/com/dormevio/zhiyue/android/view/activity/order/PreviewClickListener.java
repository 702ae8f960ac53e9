/*
 * Opens a preview of the product being edited, built from the form's current text fields without
 * saving anything. After validateForm passes, it reads prices, times and notice from one of three
 * field sets chosen by the group flag and the rush checkbox. It parses the time text into
 * milliseconds and starts OrderProductDetailPreviewActivity with these values. A failure during
 * that parsing or start shows a data format toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    PreviewClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The preview does not require images; validateForm is what can stop it.
        List<ImageDraftImpl> imageInfos = this.activity.draftController.getImageInfos();
        if (!this.activity.validateForm()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // startTime starts empty because the plain branch below does not assign it.
        String startTime = "";
        String endTime;
        String notice;
        double originalPrice;
        double salePrice;
        double price;
        int minAmount;
        int type;
        // Group product: type 2 and price 0.0, with the sale price taken from the group price
        // field, or from the original price when that field is blank.
        if (this.activity.isGroup) {
            // Double.valueOf throws NumberFormatException on a blank or malformed price; this
            // happens before the try block, so it does not turn into the format toast.
            originalPrice = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_product_original_price)).getText().toString());
            salePrice = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString())
                    ? Double.valueOf(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString()).doubleValue()
                    : originalPrice;
            minAmount = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString()).intValue()
                    : 0;
            startTime = ((TextView) this.activity.findViewById(R.id.text_group_start)).getText().toString();
            endTime = ((TextView) this.activity.findViewById(R.id.text_group_close)).getText().toString();
            notice = ((TextView) this.activity.findViewById(R.id.text_group_notice)).getText().toString();
            type = 2;
            price = 0.0;
        } else {
            originalPrice = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_original_price)).getText().toString());
            // Rush sale: type 1, with the original price as the price and the sale price taken
            // from the rush field. For example, an original price of 20 and a blank rush price
            // give a sale price of 20.
            if (this.activity.rushCheckBox.isChecked()) {
                salePrice = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString())
                        ? Double.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString()).doubleValue()
                        : originalPrice;
                startTime = ((TextView) this.activity.findViewById(R.id.text_rush_start)).getText().toString();
                endTime = ((TextView) this.activity.findViewById(R.id.text_rush_close)).getText().toString();
                notice = "";
                price = originalPrice;
                type = 1;
            } else {
                // Plain product: type 0, with sale price 0.0 and empty end time and notice.
                endTime = "";
                notice = "";
                salePrice = 0.0;
                price = originalPrice;
                type = 0;
            }
            // Outside the group branch the minimum amount is 0.
            minAmount = 0;
        }

        try {
            // TIME_VALID stays in both times unless this is a group product, or a rush sale with
            // both times filled in.
            long startMillis = OrderProductMeta.TIME_VALID;
            long endMillis = OrderProductMeta.TIME_VALID;
            if (this.activity.isGroup) {
                // Group and rush times use different DateUtils parsers; an exception from either
                // lands in the catch below.
                startMillis = DateUtils.parseStartTime(startTime);
                endMillis = DateUtils.parseEndTime(endTime);
            } else if (this.activity.rushCheckBox.isChecked() && StringUtils.isNotEmpty(startTime)
                    && StringUtils.isNotEmpty(endTime)) {
                startMillis = DateUtils.parseTime(startTime);
                endMillis = DateUtils.parseTime(endTime);
            }

            OrderProductDetailPreviewActivity.start(this.activity.getActivity(), null, this.activity.productNameEdit.getText().toString(), this.activity.productDescEdit.getText().toString(), price, originalPrice, this.activity.shopImageId, this.activity.shopName, this.activity.shopSalesVolume, this.activity.shopScore, imageInfos, type, salePrice, startTime, endTime, minAmount, notice, 1, 0, 0, startMillis, endMillis, 0);
        } catch (Exception e) {
            this.activity.showToast(R.string.error_data_format);
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
