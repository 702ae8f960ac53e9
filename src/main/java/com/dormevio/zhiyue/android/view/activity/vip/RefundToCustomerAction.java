package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Hides the red packet bubble above the follow button after its show time.
 */
class RefundToCustomerAction implements Runnable {

    final OtherUserInfoHeaderView header;

    RefundToCustomerAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.redPacketLayout.setVisibility(View.GONE);
    }
}
