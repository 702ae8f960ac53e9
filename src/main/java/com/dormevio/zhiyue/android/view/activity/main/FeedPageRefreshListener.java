/*
 * Forwards each refresh notification from the feed page to the main controller, which responds by
 * calling showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.card.FeedPageController;

class FeedPageRefreshListener implements FeedPageController.FeedPageListener {

    final MainActivityController controller;

    FeedPageRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
