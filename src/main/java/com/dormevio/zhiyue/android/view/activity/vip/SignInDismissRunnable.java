/*
 * Timer task that tries to close a SignInDialog through its guarded dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInDismissRunnable implements Runnable {
    final SignInDialog dialog;

    SignInDismissRunnable(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
