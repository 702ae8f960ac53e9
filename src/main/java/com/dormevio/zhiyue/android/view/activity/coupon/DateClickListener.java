package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date for the tapped text (a coupon's valid-from or valid-to date) and writes it there as
 * yyyy-MM-dd, starting from the date it shows.
 */
class DateClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	DateClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		pickDate(activity, (TextView) v);
	}

	static void pickDate(CouponDetailEditActivity activity, final TextView target) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		final Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(target.getText().toString()));
		} catch (Exception e) {
			// an empty or unreadable text starts from today
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				calendar.set(year, month, dayOfMonth);
				target.setText(format.format(calendar.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
