package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;

/**
 * Tells the dismiss listener whenever the ticket tip closes, however it closes. A null listener is ignored.
 */
final class TicketTipDismissListener implements DialogInterface.OnDismissListener {
    final CuttDialog.DismissListener val$dismissListener;

    TicketTipDismissListener(CuttDialog.DismissListener dismissListener) {
        this.val$dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.val$dismissListener != null) {
            this.val$dismissListener.onDismiss();
        }
    }
}
