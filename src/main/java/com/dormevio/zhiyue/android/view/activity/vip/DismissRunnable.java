/*
 * SigninDialog.showSignin posts this with a 2000 ms delay, so the dialog closes itself through
 * SigninDialog.dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class DismissRunnable implements Runnable {
    final SigninDialog owner;

    DismissRunnable(SigninDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
