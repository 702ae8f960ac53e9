/*
 * When a login succeeds, sets the owning activity's result to RESULT_OK and then finishes the
 * activity. VipLoginActivityView installs this listener as its default successListener, and
 * onLoginSuccess invokes it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class FinishOnSuccessListener implements VipLoginActivityView.LoginSuccessListener {
    final VipLoginActivityView owner;

    FinishOnSuccessListener(VipLoginActivityView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.getActivity().setResult(Activity.RESULT_OK);
        owner.getActivity().finish();
    }
}
