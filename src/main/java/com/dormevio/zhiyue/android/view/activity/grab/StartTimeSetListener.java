/*
 * Writes the hour and minute picked in the start-time dialog into the same start calendar that the
 * date listener fills, then shows the formatted result.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import com.dormevio.zhiyue.android.utils.DateUtils;

/**
 * The picked start hour and minute go into the start time.
 */
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ApplyGrabActivity activity;

    StartTimeSetListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.startCalendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the start lands on the picked minute; for example, a pick of 14:30
        // becomes 14:30:00 whatever the seconds were before.
        activity.startCalendar.set(Calendar.SECOND, 0);
        activity.startTimeText.setText(DateUtils.formatDateTime(activity.startCalendar.getTimeInMillis()));
    }
}
