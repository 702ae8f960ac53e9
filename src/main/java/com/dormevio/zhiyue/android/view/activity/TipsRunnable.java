package com.dormevio.zhiyue.android.view.activity;

/**
 * Asks for the suggestions of the text typed so far, and lets the next typing schedule again.
 */
class TipsRunnable implements Runnable {

    final SquareSearchActivity activity;

    TipsRunnable(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler = null;
        activity.runnable = null;
        activity.requestSearchTips();
    }
}
