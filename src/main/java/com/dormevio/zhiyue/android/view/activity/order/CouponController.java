package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The coupon / membership row of an order preview. It shows the shop's member offer when the shop
 * has one ("coupon" param "1"), and whether the user has joined.
 */
public class CouponController {
    final Activity activity;
    final View couponView;
    String memberIntro;
    boolean memberJoined;

    public CouponController(Activity activity, View couponView) {
        this.activity = activity;
        this.couponView = couponView;
        if (couponView != null) {
            couponView.setVisibility(View.GONE);
        }
    }

    /** Shows the member offer of the shop itemId when hasCoupon is "1". */
    public void bindCoupon(String itemId, String hasCoupon, String memberIntro, boolean joined,
                           String ownerUserId, String memberEnabled, int requestCode) {
        this.memberIntro = memberIntro;
        this.memberJoined = joined;
        if (couponView == null) {
            return;
        }
        boolean show = "1".equals(hasCoupon) && !"0".equals(memberEnabled);
        couponView.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshText();
    }

    public void setMemberJoined(boolean joined) {
        this.memberJoined = joined;
        refreshText();
    }

    /** The preview's name for bindCoupon: the offer of shop orderId, shown when hasCoupon is "1". */
    public void loadCoupons(String orderId, String hasCoupon, String memberIntro, boolean joined, String ownerUserId,
                            String memberEnabled, int requestCode) {
        bindCoupon(orderId, hasCoupon, memberIntro, joined, ownerUserId, memberEnabled, requestCode);
    }

    void refreshText() {
        if (couponView == null) {
            return;
        }
        View text = couponView.findViewById(com.dormevio.zhiyue.android.R.id.text_order_coupon);
        if (text instanceof TextView) {
            String intro = StringUtils.isNotBlank(memberIntro) ? memberIntro : "";
            ((TextView) text).setText(memberJoined ? "已加入会员" + (intro.isEmpty() ? "" : "  " + intro) : intro);
        }
    }
}
