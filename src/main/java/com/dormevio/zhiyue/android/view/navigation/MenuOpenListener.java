/*
 * On each menu open, rebuilds the menu if the controller reports a pending refresh, then clears
 * the flag.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.Logger;
import com.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenListener {
    final MainMenuController controller;

    MenuOpenListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpen() {
        if (controller.menuView != null && controller.isNeedRefreshMenu()) {
            Logger.d(MainMenuController.TAG, "isNeedRefreshMenu() = " + controller.isNeedRefreshMenu());
            controller.refreshMenu();
            // setNeedRefreshMenu(false) also clears the application's redirect setting. It leaves
            // the application's splash setting unchanged, so that setting can still force later
            // refreshes.
            controller.setNeedRefreshMenu(false);
        }
    }
}
