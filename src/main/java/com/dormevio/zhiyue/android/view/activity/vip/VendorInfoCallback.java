/*
 * Decides what follows a vendor login once vendor data has loaded, after hiding the progress bar.
 * Missing vendors or user, or an empty name or gender, opens the profile form with whatever user
 * exists. Otherwise login completes, and after that the current vip config, if there is one,
 * persists its session in the owner's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class VendorInfoCallback implements LoginChecker.LoadCallback {
    final SnsLoginHandler owner;

    VendorInfoCallback(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Vendors vendors) {
        try {
            owner.progressBar.setVisibility(View.GONE);
            if (null == vendors ||
                null == vendors.getUser() ||
                StringHelper.isEmpty(vendors.getUser().getName()) ||
                StringHelper.isEmpty(vendors.getUser().getGender())) {
                // With null vendors the form gets a null user; with a user lacking name or gender
                // it gets that user to fill in.
                VipCodeLoginRegestUserInfoActivity.launch(owner.getActivity(), null == vendors ? null : vendors.getUser(), SnsLoginHandler.REQUEST_USER_INFO);
            } else {
                owner.onLoginSuccess();
                QqShareHelper vipConfig = owner.application.getVipConfigForCurrent();
                if (null != vipConfig) {
                    vipConfig.persistSession(owner.getActivity());
                }
            }
        } catch (Exception e) {
        }
    }
}
