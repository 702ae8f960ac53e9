/*
 * Puts the host activity window's alpha back to 1.0 after SecondHandPriceDialog lowered it to 0.7;
 * it reaches the activity through the dismiss listener's owner.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class SecondHandDismissRestoreTask implements Runnable {
    final SecondHandDismissListener owner;

    SecondHandDismissRestoreTask(SecondHandDismissListener secondHandDismissListener) {
        this.owner = secondHandDismissListener;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams lp = this.owner.owner.activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        this.owner.owner.activity.getWindow().setAttributes(lp);
    }
}
