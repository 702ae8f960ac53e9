/*
 * Shows a headline, the title and message passed in, and an OK button that closes, all in a layout
 * built in code. The headline depends on kind. With KIND_CHECKED, the verified flag picks between
 * the success text and the verify text. Any other kind, including a missing one, gets the
 * cannot-verify text.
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
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * How the check of a customer's coupon ended. kind 1: the coupon could not be checked at all;
 * 2: the coupon was checked (status tells its state, message the server's words); 3: the server
 * refused it (message says why). verified tells whether the coupon was used up by the check.
 */
public class CouponManageDetailVerifiedResultActivity extends FrameActivity {
    /**
     * These are the values of the kind extra; only KIND_CHECKED changes the headline in onCreate.
     */
    static final int KIND_FAILED = 1;
    static final int KIND_CHECKED = 2;
    static final int KIND_REFUSED = 3;

    /**
     * Started without a result, so the caller gets nothing back from this screen.
     */
    public static void start(Activity activity, String title, boolean verified, String message, int status, int kind) {
        Intent intent = new Intent(activity, CouponManageDetailVerifiedResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("verified", verified);
        intent.putExtra("message", message);
        intent.putExtra("status", status);
        intent.putExtra("kind", kind);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing kind counts as KIND_FAILED.
        int kind = intent.getIntExtra("kind", KIND_FAILED);
        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(this);
        TextView detail = new TextView(this);
        if (kind == KIND_CHECKED) {
            // A missing verified flag reads as false, which gives the verify text rather than the
            // success text.
            headline.setText(intent.getBooleanExtra("verified", false) ? getString(R.string.action_success)
                    : getString(R.string.verify_coupon));
        } else {
            headline.setText(R.string.qr_scan_coupon_can_not_verify);
        }
        // The title comes first, then the message, each only if not blank. The title is followed
        // by a newline, so both set give two lines and a message alone gives one.
        StringBuilder text = new StringBuilder();
        if (StringUtils.isNotBlank(title)) {
            text.append(title).append('\n');
        }
        if (StringUtils.isNotBlank(message)) {
            text.append(message);
        }
        detail.setText(text.toString());
        page.addView(headline);
        page.addView(detail);
        Button done = new Button(this);
        done.setText(R.string.btn_ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        page.addView(done);
        setContentView(page);
    }
}
