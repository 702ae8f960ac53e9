/*
 * Writes the picked hour and minute into the activity's end calendar, keeping its date, then shows
 * the formatted date and time.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import com.dormevio.zhiyue.android.utils.DateUtils;

/**
 * The picked end hour and minute go into the end time.
 */
class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ApplyGrabActivity activity;

    EndTimeSetListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.endCalendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed, so a picked 14:30 is stored as 14:30:00 whatever seconds the
        // calendar held before.
        activity.endCalendar.set(Calendar.SECOND, 0);
        activity.endTimeText.setText(DateUtils.formatDateTime(activity.endCalendar.getTimeInMillis()));
    }
}
