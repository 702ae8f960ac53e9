/*
 * Writes the picked year, month and day into the activity's end calendar, then shows the result
 * formatted as a date and time.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dormevio.zhiyue.android.utils.DateUtils;

/**
 * The picked end day goes into the end time.
 */
class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity activity;

    EndDateSetListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker's zero-based month matches Calendar's numbering. The hour and minute already
        // in the calendar are kept.
        activity.endCalendar.set(year, month, dayOfMonth);
        activity.endTimeText.setText(DateUtils.formatDateTime(activity.endCalendar.getTimeInMillis()));
    }
}
