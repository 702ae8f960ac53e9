/*
 * Runs when the order-close dialog reports a cancellation: it gives the detail activity a result
 * intent marked RESULT_OK, then asks that activity to fetch the order again.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;

class ConfirmOrderCallback implements OrderCloseDialog.OnOrderCanceledListener {
    /**
     * The detail activity is reached through the click listener that created this callback.
     */
    final ConfirmOrderClickListener clickListener;

    ConfirmOrderCallback(ConfirmOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOrderCanceled() {
        Intent result = clickListener.activity.buildResultIntent();
        clickListener.activity.setResult(Activity.RESULT_OK, result);
        clickListener.activity.refetchOrderAndNotify();
    }
}
