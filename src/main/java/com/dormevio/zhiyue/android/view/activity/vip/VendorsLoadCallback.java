/*
 * Receives the result of the LoginChecker started by VipLoginActivityView.loadVendors and hides
 * the progress bar that loadVendors showed. A user with a non-blank name completes the login and
 * then saves the QQ share session. Otherwise the user-info screen opens with whatever user came
 * back, which may be null.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class VendorsLoadCallback implements LoginChecker.LoadCallback {
    final VipLoginActivityView owner;

    VendorsLoadCallback(VipLoginActivityView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Vendors model) {
        try {
            owner.progressBar.setVisibility(View.GONE);
            // A null model, a null user or a blank name all lead to the else branch. The user
            // passed on there is null only when the model itself is null.
            if (model != null && model.getUser() != null
                    && !StringUtils.isBlank(model.getUser().getName())) {
                owner.onLoginSuccess();
                // The session is saved after onLoginSuccess, which has already run the success
                // listener that finishes the activity.
                QqShareHelper qqShareProfile = owner.app.getVipConfigForCurrent();
                if (qqShareProfile != null) {
                    qqShareProfile.persistSession(owner.getActivity());
                }
            } else {
                VipCodeLoginRegestUserInfoActivity.start(owner.getActivity(), model != null ? model.getUser() : null, owner.requestUserInfo);
            }
        } catch (Exception e) {
        }
    }
}
