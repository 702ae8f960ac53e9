/*
 * Sets the host activity window's alpha back to 1.0, undoing the 0.7 that PriceEditDialog applied
 * when the dialog opened.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class PriceEditDismissRestoreTask implements Runnable {
    final PriceEditDismissListener owner;

    PriceEditDismissRestoreTask(PriceEditDismissListener priceEditDismissListener) {
        this.owner = priceEditDismissListener;
    }

    @Override
    public void run() {
        // owner.owner is the PriceEditDialog that the dismiss listener belongs to.
        WindowManager.LayoutParams lp = this.owner.owner.activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        this.owner.owner.activity.getWindow().setAttributes(lp);
    }
}
