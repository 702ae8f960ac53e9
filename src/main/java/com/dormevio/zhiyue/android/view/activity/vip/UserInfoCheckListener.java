/*
 * After code login succeeds, checks the stored user. A user with an empty name is sent to the
 * profile form under REQUEST_USER_INFO. A named user, or no user at all, completes login through
 * onLoginSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringHelper;

class UserInfoCheckListener implements VipCodeLoginController.LoginSuccessListener {
    final SnsLoginHandler owner;

    UserInfoCheckListener(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        User me = owner.application.getModel().getUser();
        if (me != null && StringHelper.isEmpty(me.getName())) {
            VipCodeLoginRegestUserInfoActivity.launch(owner.getActivity(), me, SnsLoginHandler.REQUEST_USER_INFO);
        } else {
            owner.onLoginSuccess();
        }
    }
}
