/*
 * Reload callback for the list sub-controller; every reload triggers the main controller's
 * showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.list.ListSubController;

class ReloadAction4 implements ListSubController.ReloadCallback {
    final MainActivityController controller;

    ReloadAction4(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
