/*
 * Clears the controller's loginPending flag once more than 800 ms have passed since
 * loginPendingTime. For example, with the time set at 1000 a run at 1801 clears it, but a run at
 * 1800 does not.
 */
package com.dormevio.zhiyue.android.view.widget;

class DebounceResetRunnable implements Runnable {
    final CommentInputController owner;

    DebounceResetRunnable(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() > owner.loginPendingTime + 800L) {
            owner.loginPending = false;
        }
    }
}
