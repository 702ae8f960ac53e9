/*
 * After the price edit dialog closes, waits 300 ms and then restores the host window's opacity
 * through PriceEditDismissRestoreTask.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;

class PriceEditDismissListener implements OnDismissListener {
    final PriceEditDialog owner;

    PriceEditDismissListener(PriceEditDialog priceEditDialog) {
        this.owner = priceEditDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // new Handler() binds to the looper of the thread that runs onDismiss.
        new Handler().postDelayed(new PriceEditDismissRestoreTask(this), 300L);
    }
}
