/*
 * Handles a successful phone and password login reported by PhoneLoginPresenter. It first clears
 * the password field. It then either sends an account without a name to the user-info screen or
 * completes the login through the owner.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

class PhoneLoginCallback implements PhoneLoginPresenter.LoginCallback {
    final VipLoginActivityView owner;

    PhoneLoginCallback(VipLoginActivityView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // The password is cleared in both branches below, so it is not left in the field after a
        // successful login.
        owner.passwordInput.setText("");

        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // A missing user or a blank name opens VipCodeLoginRegestUserInfoActivity with
        // requestUserInfo. Its RESULT_OK comes back through the owner's onActivityResult, which
        // then calls onLoginSuccess, so onLoginSuccess is not called here.
        if (zhiyueModel.getUser() == null
                || StringUtils.isBlank(zhiyueModel.getUser().getName())) {
            VipCodeLoginRegestUserInfoActivity.start(owner.getActivity(), zhiyueModel.getUser(), owner.requestUserInfo);
             return;
        }

        owner.onLoginSuccess();
    }
}
