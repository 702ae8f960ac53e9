/*
 * Posted by MainMenuController after a one-second delay, it starts a ClipsRefreshTask that checks
 * for clip updates.
 */
package com.dormevio.zhiyue.android.view.navigation;

class MenuHintRunnable implements Runnable {
    final MainMenuController controller;

    MenuHintRunnable(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new ClipsRefreshTask(this).execute();
    }
}
