/*
 * After the second-hand price dialog closes, schedules SecondHandDismissRestoreTask for 300 ms
 * later on the current thread's looper, to restore the host window's opacity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;

class SecondHandDismissListener implements OnDismissListener {
    final SecondHandPriceDialog owner;

    SecondHandDismissListener(SecondHandPriceDialog secondHandPriceDialog) {
        this.owner = secondHandPriceDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        new Handler().postDelayed(new SecondHandDismissRestoreTask(this), 300L);
    }
}
