/*
 * Shows the first-run menu hint under the controller's menuLock. On a first launch it toggles the
 * menu, schedules CloseMenuRunnable after delaySeconds and marks the first launch for today.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Handler;

class DelayedHintRunnable implements Runnable {
    final MainMenuController controller;
    final int delaySeconds;

    DelayedHintRunnable(MainMenuController controller, int delaySeconds) {
        this.controller = controller;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        synchronized (controller.menuLock) {
            if (controller.application.isFirstTime()) {
                controller.toggleMenu();
                // delaySeconds is converted to milliseconds, so 3 becomes a 3000 ms delay before
                // the menu is closed again.
                new Handler().postDelayed(new CloseMenuRunnable(this), delaySeconds * 1000);
                controller.application.getUserSettings().setFirstLaunchToday(true);
            }
        }
    }
}
