/*
 * Click handler for the rush start-time field: it reads the shown time, opens a 24-hour time
 * picker at that time and writes the chosen time back into the same field.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Picks the time of day the coupon's rush starts, written as HH:mm.
 */
class RushTimeClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	RushTimeClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int hour = 0;
		int minute = 0;
		// For example, "09:30" splits into "09" and "30" and opens the picker at 9:30. An empty or
		// colon-less text gives one part, so the picker starts at 0:00.
		String[] parts = activity.rushTimeText.getText().toString().split(":");
		if (parts.length == 2) {
			try {
				hour = Integer.parseInt(parts[0].trim());
				minute = Integer.parseInt(parts[1].trim());
			} catch (NumberFormatException e) {
				// an unreadable text starts from midnight
			}
		}
		// The true flag asks for a 24-hour picker, which matches the %02d:%02d text written back.
		// Locale.US keeps the digits ASCII, so the next tap can parse them.
		new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				activity.rushTimeText.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
			}
		}, hour, minute, true).show();
	}
}
