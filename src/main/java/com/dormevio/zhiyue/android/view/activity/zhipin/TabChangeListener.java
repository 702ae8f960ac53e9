/*
 * On each tab change, recolors the tab labels for the new current tab and logs the switch as a
 * manual tab click.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final ZhipinMainController controller;

    TabChangeListener(ZhipinMainController controller) {
        this.controller = controller;
    }

    @Override
    public void onTabChanged(String tabId) {

        controller.updateTabColors(controller.tabHost);
        controller.trackTabClick("manual", tabId); //入口位置：切换

    }
}
