/*
 * Shows the coupon the shop just checked: its name, description, code and valid dates. The coupon
 * is passed as a JSON string and parsed back in onCreate; if that fails, the screen shows an error
 * notice and closes. The OK button opens CouponManageDetailVerifiedResultActivity as a checked,
 * verified result with the coupon's title, message and status, then returns RESULT_OK and closes.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The customer's coupon the shop just checked: its name, description, code and how long it is
 * valid; OK shows how the check ended and closes.
 */
public class CouponManageDetailVerifyPreviewActivity extends FrameActivity {
    CouponItemMeta coupon;

    public static void start(Activity activity, CouponItemMeta coupon, int requestCode) {
        Intent intent = new Intent(activity, CouponManageDetailVerifyPreviewActivity.class);
        try {
            // A coupon that cannot be serialized still starts the screen, with an empty string in
            // place of the JSON.
            intent.putExtra("coupon", JsonSerializer.toJson(coupon));
        } catch (Exception e) {
            intent.putExtra("coupon", "");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any parse error is folded into null, so the single check below handles both a bad
            // coupon and a missing one.
            coupon = JsonParser.parse(getIntent().getStringExtra("coupon"), CouponItemMeta.class);
        } catch (Exception e) {
            coupon = null;
        }
        if (coupon == null) {
            notice(R.string.error_data_format);
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        line(page, coupon.getTitle());
        line(page, coupon.getDesc());
        line(page, coupon.getNum());
        // No dates gives the fixed no-expiry text. If only one date is missing, its side is left
        // empty; e.g. only a to date prints " - " followed by that date.
        line(page, StringUtils.isBlank(coupon.getFrom()) && StringUtils.isBlank(coupon.getTo()) ? "长期有效"
                : (coupon.getFrom() == null ? "" : coupon.getFrom()) + " - "
                        + (coupon.getTo() == null ? "" : coupon.getTo()));
        Button done = new Button(this);
        done.setText(R.string.btn_ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verified is passed as true and kind as KIND_CHECKED, so the result screen shows
                // the success headline.
                CouponManageDetailVerifiedResultActivity.start(getActivity(), coupon.getTitle(), true,
                        coupon.getMessage(), coupon.getStatus(), CouponManageDetailVerifiedResultActivity.KIND_CHECKED);
                // The result is set before finish, so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        page.addView(done);
        setContentView(page);
    }

    private void line(LinearLayout page, String text) {
        TextView view = new TextView(this);
        view.setText(text == null ? "" : text);
        page.addView(view);
    }
}
