/*
 * Completes the date-time pick started by DateTimePickerClickListener. When a time is set, it pads
 * the hour and minute to two digits in the activity's productPrice and productStock fields. It
 * then writes the year, month, day, hour and minute from the activity into the tapped view, with
 * the seconds fixed at 00.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    // 自定义组件操作类，成功设置时间后，组件上显示相关日期和时间

    final DateTimePickerClickListener dateTimeOwner;
    final View view;

    TimeSetListener(DateTimePickerClickListener dateTimeOwner, View view) {
        this.dateTimeOwner = dateTimeOwner;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minute) {
        // Hour 9 and minute 5 become "09" and "05".
        this.dateTimeOwner.activity.productPrice = Integer.toString(hour);
        this.dateTimeOwner.activity.productStock = Integer.toString(minute);
        if (hour < 10) {
            this.dateTimeOwner.activity.productPrice = "0" + this.dateTimeOwner.activity.productPrice;
        }

        if (minute < 10) {
            this.dateTimeOwner.activity.productStock = "0" + this.dateTimeOwner.activity.productStock;
        }

        ((TextView) this.view).setText(this.dateTimeOwner.activity.groupStatus + "-" + this.dateTimeOwner.activity.productTitle + "-" + this.dateTimeOwner.activity.productImageId + " " + this.dateTimeOwner.activity.productPrice + ":" + this.dateTimeOwner.activity.productStock + ":00");
    }
}
