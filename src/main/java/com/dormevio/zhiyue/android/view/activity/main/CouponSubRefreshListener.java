/*
 * Forwards each refresh notification from the coupon sub view to the main controller, which
 * responds by calling showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.CouponSubController;

class CouponSubRefreshListener implements CouponSubController.CouponSubListener {

    final MainActivityController controller;

    CouponSubRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
