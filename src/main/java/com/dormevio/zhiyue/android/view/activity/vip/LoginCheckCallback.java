package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

/**
 * Result of the remote login check on the SNS bind screen. Binding needs a signed-in SNS user, so
 * without one the screen reports the error and closes.
 */
class LoginCheckCallback implements LoginChecker.LoadCallback {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    LoginCheckCallback(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Vendors vendors) {
        if (activity.isFinishing()) {
            return;
        }
        if (vendors == null || vendors.getUser() == null) {
            activity.showToastById(R.string.error_unknown);
            activity.finish();
        }
    }
}
