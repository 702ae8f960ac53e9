/*
 * Forwards each refresh notification from the special sub view to the main controller, which then
 * calls showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.SpSubController;

class SpSubRefreshListener implements SpSubController.SpSubListener {

    final MainActivityController controller;

    SpSubRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
