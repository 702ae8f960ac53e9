/*
 * Closes the side menu, if it is showing, once the delay posted by DelayedHintRunnable has passed.
 */
package com.dormevio.zhiyue.android.view.navigation;

class CloseMenuRunnable implements Runnable {
    final DelayedHintRunnable delayedHint;

    CloseMenuRunnable(DelayedHintRunnable delayedHint) {
        this.delayedHint = delayedHint;
    }

    @Override
    public void run() {
        delayedHint.controller.closeMenuIfOpen();
    }
}
