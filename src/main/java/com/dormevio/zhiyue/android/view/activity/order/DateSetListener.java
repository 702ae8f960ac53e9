/*
 * Receives the date chosen in the date dialog opened by DateTimePickerClickListener and stores it
 * on the shared activity: the year in groupStatus, and the month and day as two-digit strings in
 * productTitle and productImageId. TimeSetListener later reads these three fields to build the
 * date-time text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final DateTimePickerClickListener dateTimeOwner;

    DateSetListener(DateTimePickerClickListener dateTimeOwner) {
        this.dateTimeOwner = dateTimeOwner;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // DatePicker months are zero-based, so index 4 becomes 5 and, after padding below, "05".
        int monthNumber = month + 1;
        this.dateTimeOwner.activity.groupStatus = year;
        this.dateTimeOwner.activity.productTitle = Integer.toString(monthNumber);
        if (monthNumber < 10) {
            this.dateTimeOwner.activity.productTitle = "0" + this.dateTimeOwner.activity.productTitle;
        }

        this.dateTimeOwner.activity.productImageId = Integer.toString(day);
        if (day < 10) {
            this.dateTimeOwner.activity.productImageId = "0" + this.dateTimeOwner.activity.productImageId;
        }
    }
}
