/*
 * Forwards each refresh notification from the order clip list to the main controller, which
 * responds by calling showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.OrderClipListController;

class BannerRefreshListener implements OrderClipListController.OrderListListener {

    final MainActivityController controller;

    BannerRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
