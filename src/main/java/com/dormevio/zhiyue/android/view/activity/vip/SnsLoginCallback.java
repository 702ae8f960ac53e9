/*
 * After a social-network login succeeds, asks the owning login view to fetch vendor and user data
 * again through loadVendors.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SnsLoginCallback implements SnsLoginPanel.LoginSuccessCallback {
    final VipLoginActivityView owner;

    SnsLoginCallback(VipLoginActivityView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.loadVendors();
    }
}
