/*
 * Turns the mode chosen in the second-hand price dialog into one SecondHandPriceListener call and
 * closes the dialog. The boxes are checked in the order free, discuss, price. Free reports (0,
 * true), discuss reports (0, false), and price reports the typed amount with false. An amount that
 * does not parse, or is not above zero, shows a toast and returns before the dialog is dismissed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondHandConfirmListener implements OnClickListener {
    final SecondHandPriceDialog owner;
    final Dialog priceDialog;
    final CheckBox freeBox;
    final CheckBox discussBox;
    final CheckBox priceBox;
    final EditText text;

    SecondHandConfirmListener(SecondHandPriceDialog secondHandPriceDialog, Dialog dialog, CheckBox freeBox, CheckBox discussBox, CheckBox priceBox, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.priceDialog = dialog;
		this.freeBox = freeBox;
        this.discussBox = discussBox;
        this.priceBox = priceBox;
        this.text = editText;
    }

    @Override
    public void onClick(View paramView) {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        // With no listener there is nothing to report, so the dialog is dismissed before the
        // checks run.
        if (this.owner.priceListener == null) {
            this.priceDialog.dismiss();
        }
        if(this.freeBox.isChecked()){
            if (this.owner.priceListener != null) {
                this.owner.priceListener.onPriceSelected(0.00D, true);
            }
        }else if(this.discussBox.isChecked()){
            if (this.owner.priceListener != null) {
                this.owner.priceListener.onPriceSelected(0.00D, false);
            }
        }else if(this.priceBox.isChecked()){
            // Example: "8.5" gives 8.5. "0" is rejected by the check below, and "" is rejected
            // when parseDouble throws.
            double price;
            try {
                price = Double.parseDouble(this.text.getText().toString());
            }catch (Exception e) {
                ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (price <= 0.00D) {
                ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (this.owner.priceListener != null) {
                this.owner.priceListener.onPriceSelected(price, false);
            }
            // Only the price branch flips the soft keyboard's visibility.
            this.owner.inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    0);
        }

        // Reached for free, for discuss, for a valid price, or when no box is checked at all.
        this.priceDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
