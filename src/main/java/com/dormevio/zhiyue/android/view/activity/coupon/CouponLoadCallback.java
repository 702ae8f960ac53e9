/*
 * Feeds MyCouponActivity's paged coupon list. The load-more-available signal calls loadCoupons and
 * a load-more request calls loadMoreCoupons. Both use the activity's current status and report to
 * a new CouponListCallback.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.task.CouponApi;

import java.util.List;

class CouponLoadCallback implements LoadMoreController.LoadMoreCallback {

    final MyCouponActivity activity;
    final ZhiyueApplication application;

    CouponLoadCallback(MyCouponActivity myCouponActivity, ZhiyueApplication application) {
        this.activity = myCouponActivity;
        this.application = application;
    }

    @Override
    public void onLoadMoreAvailable(boolean value) {
        CouponApi couponApi = new CouponApi(application.getModel());
        // The value argument is ignored, so a load starts every time. The status is read at call
        // time and also handed to the callback.
        couponApi.loadCoupons(activity.status, activity.new CouponListCallback(activity.status));
    }

    @Override
    public void onLoadMore(List<Object> items) {
        CouponApi couponApi = new CouponApi(application.getModel());
        couponApi.loadMoreCoupons(activity.status, activity.new CouponListCallback(activity.status));
    }
}
