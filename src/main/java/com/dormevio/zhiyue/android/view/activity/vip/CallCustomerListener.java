package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * Puts the chosen background behind the user info of the profile header, once the layout runs.
 */
class CallCustomerListener implements Runnable {
    final OtherUserInfoHeaderView header;
    final int backgroundRes;

    CallCustomerListener(OtherUserInfoHeaderView header, int backgroundRes) {
        this.header = header;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void run() {
        header.userInfoLayout.setBackgroundResource(backgroundRes);
    }
}
