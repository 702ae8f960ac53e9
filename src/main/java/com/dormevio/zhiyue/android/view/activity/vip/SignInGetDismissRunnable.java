/*
 * Timer task that tries to close a SignInGetDialog through its guarded dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInGetDismissRunnable implements Runnable {
    final SignInGetDialog dialog;

    SignInGetDismissRunnable(SignInGetDialog signInGetDialog) {
        this.dialog = signInGetDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
