/*
 * Sub-column reload callback for the list controller host that calls the main controller's
 * showDmlSuccess on each reload.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;

class ReloadAction9 implements ListControllerHost.SubColumnReloadCallback {
    final MainActivityController controller;

    ReloadAction9(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
