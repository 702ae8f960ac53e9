/*
 * Pager listener given to the coupon image pager. Page changes, image clicks and contact clicks
 * are all ignored, since every method body is empty.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.widget.ImagePager;

class CouponImageListener implements ImagePager.PagerListener {
    final CouponDetailController outer;

    CouponImageListener(CouponDetailController couponDetailController) {
        this.outer = couponDetailController;
    }

    @Override
    public void onPageStateChanged(int position, int state) {

    }

    @Override
    public void onImageClick(int position) {

    }

    @Override
    public void onContactClick() {
    }
}
