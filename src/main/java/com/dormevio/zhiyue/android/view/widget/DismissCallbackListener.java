package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;

/**
 * Tells the dismiss listener whenever the dialog (notification switch, ticket tip) closes, however it closes. A null listener is ignored.
 */
final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final CuttDialog.DismissListener val$dismissListener;

    DismissCallbackListener(CuttDialog.DismissListener dismissListener) {
        this.val$dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.val$dismissListener != null) {
            this.val$dismissListener.onDismiss();
        }
    }
}
