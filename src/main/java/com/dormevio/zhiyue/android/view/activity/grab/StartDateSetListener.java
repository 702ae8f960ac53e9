/*
 * Writes the date picked in the start-date dialog into the activity's shared start calendar, then
 * shows that calendar formatted in the start-time text.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dormevio.zhiyue.android.utils.DateUtils;

/**
 * The picked start day goes into the start time.
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity activity;

    StartDateSetListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month (zero-based, as the picker gives it) and day change; the hour and
        // minute already in the calendar are kept.
        activity.startCalendar.set(year, month, dayOfMonth);
        activity.startTimeText.setText(DateUtils.formatDateTime(activity.startCalendar.getTimeInMillis()));
    }
}
