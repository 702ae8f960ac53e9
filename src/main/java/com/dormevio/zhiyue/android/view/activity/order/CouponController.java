package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

/**
 * The coupon row of an order preview. The preview screens only place it; no coupon is offered on
 * them, so the row stays hidden.
 */
public class CouponController {
    final Activity activity;
    final View couponView;

    public CouponController(Activity activity, View couponView) {
        this.activity = activity;
        this.couponView = couponView;
        if (couponView != null) {
            couponView.setVisibility(View.GONE);
        }
    }
}
