/*
 * Closes the second-hand price dialog without calling its SecondHandPriceListener, then flips the
 * soft keyboard's visibility, as PriceEditCancelListener does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondHandCancelListener implements OnClickListener {
    final SecondHandPriceDialog owner;
    final Dialog priceDialog;

    SecondHandCancelListener(SecondHandPriceDialog secondHandPriceDialog, Dialog dialog) {
        this.owner = secondHandPriceDialog;
        this.priceDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dismissing triggers SecondHandDismissListener, which restores the host window's opacity
        // 300 ms later.
        this.priceDialog.dismiss();
        // toggleSoftInput flips the keyboard between shown and hidden instead of setting one
        // state.
        this.owner.inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
