/*
 * Validates the edit form and sends the product on. It requires at least one image and a passing
 * validateForm. A group product has its group fields read and is passed to saveProduct; any other
 * product has its original price, stock and optional rush fields read and is passed to
 * submitProduct. Each return path calls the instrumentation exit before leaving.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    /**
     * Activity that owns the form fields, the draft images and the rush checkbox; every value is
     * read from it at click time.
     */
    final OrderProductDetailEditActivity activity;

    SubmitClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // With no images, show a toast, move focus to the add-image button and stop without
        // submitting.
        if (this.activity.draftController.getImageInfos().size() == 0) {
            this.activity.showToast(R.string.order_product_img_necessary);
            ((ImageView) this.activity.findViewById(R.id.btn_add_img)).requestFocus();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (!this.activity.validateForm()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Stays 0.0 unless the rush checkbox is checked and its price field is filled.
        double rushPrice = 0.0;
        if (this.activity.isGroup) {
            // Group branch: a blank group price falls back to the original price, and a blank
            // minimum amount, count or limit falls back to 0.
            double originalPrice = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_product_original_price)).getText().toString());
            double groupPrice = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString())
                    ? Double.valueOf(((TextView) this.activity.findViewById(R.id.text_group_price)).getText().toString()).doubleValue()
                    : originalPrice;
            int minAmount = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_min_amount)).getText().toString()).intValue()
                    : 0;
            int count = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_count)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_count)).getText().toString()).intValue()
                    : 0;
            int limit = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_group_limit)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_group_limit)).getText().toString()).intValue()
                    : 0;
            String startTime = ((TextView) this.activity.findViewById(R.id.text_group_start)).getText().toString();
            String endTime = ((TextView) this.activity.findViewById(R.id.text_group_close)).getText().toString();
            String notice = ((TextView) this.activity.findViewById(R.id.text_group_notice)).getText().toString();
            // The group product goes through saveProduct with price 0.0 and type 2, not through
            // submitProduct.
            this.activity.saveProduct(0.0D, originalPrice, 0, 2, groupPrice, minAmount, count, limit, startTime, endTime, notice);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Original price and stock have no blank fallback; Double.valueOf and Integer.valueOf
        // throw NumberFormatException when their fields are blank.
        double originalPrice = Double.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_original_price)).getText().toString());
        int stock = Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_order_product_stock)).getText().toString());
        int maxAmount;
        String startTime;
        String endTime;
        int limit;
        int type;
        if (this.activity.rushCheckBox.isChecked()) {
            // A blank rush price gives 0.0 here, not the original price as in the group branch.
            rushPrice = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString())
                    ? Double.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_price)).getText().toString()).doubleValue()
                    : 0.0;
            maxAmount = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_rush_max_amount)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_max_amount)).getText().toString()).intValue()
                    : 0;
            limit = StringUtils.isNotEmpty(((TextView) this.activity.findViewById(R.id.text_rush_limit)).getText().toString())
                    ? Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_rush_limit)).getText().toString()).intValue()
                    : 0;
            startTime = ((TextView) this.activity.findViewById(R.id.text_rush_start)).getText().toString();
            endTime = ((TextView) this.activity.findViewById(R.id.text_rush_close)).getText().toString();
            // Type 1 marks a rush sale; the plain branch below uses type 0 with empty times and
            // zero limits.
            type = 1;
        } else {
            startTime = "";
            endTime = "";
            type = 0;
            maxAmount = 0;
            limit = 0;
        }
        // The rush price is passed as text, e.g. 9.9 becomes "9.9"; the delivery deadline 0, the
        // null area and the final argument 0 are fixed for this path.
        this.activity.submitProduct(this.activity.orderProductId, this.activity.itemId, this.activity.draftController.getImageInfos(), this.activity.productNameEdit.getText().toString(), this.activity.productDescEdit.getText().toString(), originalPrice, 0.0D, stock, type, String.valueOf(rushPrice), 0, maxAmount, limit, startTime, endTime, "", 0, null, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
