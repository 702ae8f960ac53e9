/*
 * Closes the price edit dialog without calling the dialog's PriceSelectListener, then flips the
 * soft keyboard's visibility.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PriceEditCancelListener implements OnClickListener {
    final PriceEditDialog owner;
    final Dialog priceDialog;

    PriceEditCancelListener(PriceEditDialog priceEditDialog, Dialog dialog) {
        this.owner = priceEditDialog;
        this.priceDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.priceDialog.dismiss();
        // toggleSoftInput switches the keyboard between shown and hidden instead of setting one
        // state, so when PriceEditFocusTask has opened it, this closes it.
        this.owner.inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
