/*
 * Task that sets the controller's success message view to GONE, which removes it from the layout
 * as well as from sight.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MainActivityController controller;

    HideViewRunnable(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void run() {
        this.controller.dmlSuccessResultMsg.setVisibility(View.GONE);
    }
}
