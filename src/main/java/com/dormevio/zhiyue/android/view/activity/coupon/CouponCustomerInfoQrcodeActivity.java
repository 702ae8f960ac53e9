/*
 * Shows the coupon's title and number, and draws the number as a square QR code two thirds of the
 * screen width wide. The coupon arrives from start as an intent extra under the "coupon" key,
 * which onCreate reads back.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.QrCodeEncoder;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The code of a coupon the customer has taken, as text and as a QR code for the shop to scan.
 */
public class CouponCustomerInfoQrcodeActivity extends FrameActivity {

	/**
	 * Launches for a result under requestCode, so the calling screen gets this screen's result
	 * when it closes.
	 */
	public static void start(Activity activity, CouponItemMeta coupon, boolean canJump, int requestCode) {
		Intent intent = new Intent(activity, CouponCustomerInfoQrcodeActivity.class);
		intent.putExtra("coupon", coupon);
		intent.putExtra("Canjump", canJump);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_customer_info_qrcode);
		CouponItemMeta coupon = (CouponItemMeta) getIntent().getSerializableExtra("coupon");
		// Without a coupon extra the screen closes before any view is filled, so none of the lines
		// below run on null.
		if (coupon == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.text_coupon_name)).setText(coupon.getTitle());
		((TextView) findViewById(R.id.text_coupon_code)).setText(coupon.getNum());
		// Side of the square in pixels: two thirds of the screen width, e.g. a 1080-pixel-wide
		// screen gives a 720 by 720 code.
		int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		try {
			((ImageView) findViewById(R.id.img_coupon_qrcode)).setImageBitmap(QrCodeEncoder.encode(coupon.getNum(), size, size));
		} catch (Exception e) {
			// A failed encode is only logged, and the title and number text set above stay on
			// screen.
			Logger.e("CouponCustomerInfoQrcodeActivity", "encode", e);
		}
	}
}
