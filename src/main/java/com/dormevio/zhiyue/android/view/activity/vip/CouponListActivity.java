package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;

/**
 * The coupons the user holds, opened from the score page, which gives how many coupons and gifts
 * the score brought: the title shows both counts.
 */
public class CouponListActivity extends MyCouponActivity {

    static final String EXTRA_COUPONS = "couponsCount";
    static final String EXTRA_GIFTS = "giftsCount";

    public static void launch(Activity activity, int couponsCount, int giftsCount) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra(EXTRA_COUPONS, couponsCount);
        intent.putExtra(EXTRA_GIFTS, giftsCount);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.header_title)).setText("优惠券(" + getIntent().getIntExtra(EXTRA_COUPONS, 0)
                + ")  礼品(" + getIntent().getIntExtra(EXTRA_GIFTS, 0) + ")");
    }
}
