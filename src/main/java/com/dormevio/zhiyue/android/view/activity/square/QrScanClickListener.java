package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

/**
 * Opens the QR scanner, e.g. to enter an app by its code.
 */
class QrScanClickListener implements View.OnClickListener {
	final AppSquareActivity activity;

	QrScanClickListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, QrScanActivity.class));
	}
}
