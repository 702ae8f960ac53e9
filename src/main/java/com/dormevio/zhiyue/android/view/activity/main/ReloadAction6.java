/*
 * Toolbar callback for the channel page controller that, on each reload, calls the main
 * controller's showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.channel.ChannelPageController;

class ReloadAction6 implements ChannelPageController.ToolbarCallback {
    final MainActivityController controller;

    ReloadAction6(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onReload() {
        this.controller.showDmlSuccess();
    }
}
