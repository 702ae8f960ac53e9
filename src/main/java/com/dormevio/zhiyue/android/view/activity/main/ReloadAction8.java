/*
 * Reload callback for the column sub-controller that, on each reload, calls the main controller's
 * showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.ColumnSubController;

class ReloadAction8 implements ColumnSubController.SubColumnReloadCallbackBase {
    final MainActivityController controller;

    ReloadAction8(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
