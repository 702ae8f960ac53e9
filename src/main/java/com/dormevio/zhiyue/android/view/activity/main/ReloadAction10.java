/*
 * Adapter callback for the second-hand sub-controller that, on each reload, calls the main
 * controller's showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandSubController;

class ReloadAction10 implements SecondHandSubController.SubColumnAdapterCallback {
    final MainActivityController controller;

    ReloadAction10(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
