package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Sets dmlSuccessResultMsg to GONE, removing it from layout.
 */
class HideViewRunnable implements Runnable {
    final MainActivityController controller;

    HideViewRunnable(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void run() {
        this.controller.dmlSuccessResultMsg.setVisibility(8);
    }
}
