/*
 * Asks the fragment's registerChecker for the result of registerToken only while the fragment is
 * still in WAITING_RESULT, so a run after the state has changed does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class CheckResultRunnable implements Runnable {
    final UserRegisterFragment fragment;

    CheckResultRunnable(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.state == UserRegisterFragment.State.WAITING_RESULT) {
            fragment.registerChecker.checkResult(fragment.registerToken,
                    new ActionResultCallback(this));
        }
    }
}
