/*
 * Reload callback for the list sub-controller that, on each reload, calls the main controller's
 * showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.list.ListSubController;

class ReloadAction1 implements ListSubController.ReloadCallback {
    final MainActivityController controller;

    ReloadAction1(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
