/*
 * Forwards each refresh notification from the product sub view to the main controller, which
 * responds by calling showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.ProductSubController;

class ProductSubRefreshListener implements ProductSubController.ProductSubListener {

    final MainActivityController controller;

    ProductSubRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
