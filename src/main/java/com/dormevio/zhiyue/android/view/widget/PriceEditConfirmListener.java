/*
 * Reads the typed amount when the ok button of PriceEditDialog is tapped, reports it through the
 * dialog's PriceSelectListener and dismisses the dialog. An amount that cannot be read or is
 * negative shows a toast and leaves the dialog open.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceEditConfirmListener implements OnClickListener {
    final PriceEditDialog owner;
    final EditText text;
    final Dialog priceDialog;

    PriceEditConfirmListener(PriceEditDialog priceEditDialog, EditText editText, Dialog dialog) {
        this.owner = priceEditDialog;
        this.text = editText;
        this.priceDialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        NBSActionInstrumentation.onClickEventEnter(paramView, this);
        String str = this.text.getText().toString();
        // Zero passes here, unlike in SecondHandConfirmListener, which needs more than zero. Text
        // that does not parse, such as "" or "abc", throws NumberFormatException and ends in the
        // catch.
        double d = 0.0D;
        try {
            d = Double.parseDouble(str);
            if (d < 0.0D) {
                ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
                // Each early return closes the instrumentation event opened above, so every enter
                // call has a matching exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        } catch (Exception localException) {
            ToastUtils.showToast(this.owner.activity, R.string.order_price_failed);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // 有效值
        if (this.owner.priceListener != null) {
            // For "12.5" the listener receives 12.5. A null listener skips the report, but the
            // dialog still closes.
            this.owner.priceListener.onPriceSelected(d);
        }

        this.priceDialog.dismiss();
        this.owner.inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
