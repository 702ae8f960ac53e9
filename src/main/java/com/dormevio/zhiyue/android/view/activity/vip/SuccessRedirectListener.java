/*
 * After a panel login succeeds, hands control to the owner's fetchUserInfo.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SuccessRedirectListener implements SnsLoginPanel.LoginSuccessCallback {
    final SnsLoginHandler owner;

    SuccessRedirectListener(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.fetchUserInfo();
    }
}
