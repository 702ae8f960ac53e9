/*
 * Gives the bind-phone verify screen a LoginChecker load callback that holds that screen, set at
 * construction; handleVendors receives the loaded Vendors.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class VendorSelectCallback implements LoginChecker.LoadCallback {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    VendorSelectCallback(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    public void handleVendors(Vendors vendors) {
    }
}
