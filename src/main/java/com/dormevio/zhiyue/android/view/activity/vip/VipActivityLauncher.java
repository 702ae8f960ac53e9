package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The notice a push shows over the current screen when the user got a coupon: what it is, who
 * sent it and how long it is valid, with a button to the user's coupons.
 */
public class VipActivityLauncher extends Dialog {
    final Activity activity;
    final ZhiyueApplication application;

    public VipActivityLauncher(Activity activity, ZhiyueApplication application) {
        super(activity, R.style.normal_dialog);
        this.activity = activity;
        this.application = application;
        setContentView(R.layout.dialog_coupon_received);
        findViewById(R.id.btn_dcr_close).setOnClickListener(new DismissClickListener2(this));
        findViewById(R.id.btn_dcr_coupons).setOnClickListener(new CouponClickListener(this));
    }

    /** Shows the notice; the image is not shown in this form. */
    public void launch(String content, String name, String image, String from, String to) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_dcr_title)).setText(content == null ? "" : content);
        ((TextView) findViewById(R.id.tv_dcr_name)).setText(name == null ? "" : name);
        TextView period = (TextView) findViewById(R.id.tv_dcr_period);
        if (StringUtils.isNotBlank(from) || StringUtils.isNotBlank(to)) {
            period.setText((from == null ? "" : from) + " - " + (to == null ? "" : to));
            period.setVisibility(View.VISIBLE);
        } else {
            period.setVisibility(View.GONE);
        }
        show();
    }
}
