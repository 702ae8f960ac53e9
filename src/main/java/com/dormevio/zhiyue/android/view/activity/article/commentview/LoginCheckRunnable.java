package com.dormevio.zhiyue.android.view.activity.article.commentview;

/**
 * Posted 1000 ms after checkLoginAndBind sent the user to log in: clears loginPending, so the input
 * reacts again, unless a newer login prompt was started within the last second.
 */
class LoginCheckRunnable implements Runnable {
    final CommentInputController controller;

    LoginCheckRunnable(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() >= controller.loginTime + 1000L) {
            controller.loginPending = false;
        }
    }
}
