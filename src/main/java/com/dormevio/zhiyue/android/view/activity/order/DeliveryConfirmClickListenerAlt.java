/*
 * Dialog button listener that submits the product through the activity, combining values captured
 * at construction with the form's current images, name, description, ids, delivery deadline and
 * delivery area. The last argument passed to submitProduct is 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeliveryConfirmClickListenerAlt implements CuttDialog.ClickListener {
    final OrderProductDetailEditActivity activity;
    /**
     * These values are fixed when the listener is built, so later edits to the form's price or
     * time fields do not reach this submit.
     */
    final double price;
    final double groupPrice;
    final int minAmount;
    final int type;
    final double deposit;
    final int count;
    final int limit;
    final int maxAmount;
    final String startTime;
    final String endTime;
    final String notice;

    DeliveryConfirmClickListenerAlt(OrderProductDetailEditActivity activity, double price, double groupPrice, int minAmount, int type, double deposit, int count, int limit, int maxAmount, String startTime, String endTime, String notice) {
        this.activity = activity;
        this.price = price;
        this.groupPrice = groupPrice;
        this.minAmount = minAmount;
        this.type = type;
        this.deposit = deposit;
        this.count = count;
        this.limit = limit;
        this.maxAmount = maxAmount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The deadline field has to hold an integer; blank or non-numeric text makes
        // Integer.valueOf throw NumberFormatException before submitProduct is called. The deposit
        // is sent as its double text, e.g. 12 becomes "12.0".
        this.activity.submitProduct(this.activity.orderProductId, this.activity.itemId, this.activity.draftController.getImageInfos(), this.activity.productNameEdit.getText().toString(), this.activity.productDescEdit.getText().toString(), this.price, this.groupPrice, this.minAmount, this.type, String.valueOf(this.deposit), this.count, this.limit, this.maxAmount, this.startTime, this.endTime, this.notice, Integer.valueOf(((TextView) this.activity.findViewById(R.id.text_delivery_deadline)).getText().toString()).intValue(), ((TextView) this.activity.findViewById(R.id.text_delivery_area)).getText().toString(), 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
