/*
 * Writes the date picked in the dialog back into the view that opened it, as year-month-day with
 * the month and day padded to two digits.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    // 自定义组件操作类，成功设置日期后，组件上显示相关日期

    final StartDatePickerClickListener dialogOwner;
    final View view;

    StartDateSetListener(StartDatePickerClickListener dialogOwner, View view) {
        this.dialogOwner = dialogOwner;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // The picker's month is zero-based, so index 0 becomes 1 and then "01".
        int monthNumber = month + 1;
        String monthText = Integer.toString(monthNumber);
        if (monthNumber < 10) {
            monthText = "0" + monthText;
        }

        String dayText = Integer.toString(day);
        if (day < 10) {
            dayText = "0" + dayText;
        }

        ((TextView) this.view).setText(year + "-" + monthText + "-" + dayText);
    }
}
