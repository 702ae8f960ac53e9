package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

/**
 * Default success action of the code login page: returns RESULT_OK to the caller and closes the
 * activity.
 */
class DefaultLoginListener implements SnsLoginHandler.LoginSuccessListener {
    final SnsLoginHandler owner;

    DefaultLoginListener(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.getActivity().setResult(Activity.RESULT_OK);
        owner.getActivity().finish();
    }
}
