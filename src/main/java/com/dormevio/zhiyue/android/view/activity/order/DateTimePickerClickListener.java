/*
 * Handles a tap on a date-time text field by presetting and opening a time dialog and a date
 * dialog for it. It splits the field's text into year, month, day, hour and minute, and uses the
 * current moment when that text cannot be parsed. It then creates a 24-hour time dialog bound to
 * TimeSetListener and a date dialog bound to DateSetListener. The two listeners pass the picked
 * values through fields of the activity, and TimeSetListener writes the final text back into the
 * tapped view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class DateTimePickerClickListener implements View.OnClickListener {
    /**
     * Activity whose fields carry the picked date parts between DateSetListener and
     * TimeSetListener; both listeners reach it through this field.
     */
    final OrderProductDetailEditActivity activity;

    DateTimePickerClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String text = ((TextView) view).getText().toString();
        // TimeSetListener writes "2024-05-07 09:05:00", with the month one-based.
        String[] parts = text.split("[- :]");

        Integer month;
        Integer day;
        Integer hour;
        Integer minute;
        try {
            // The parsed year goes onto the activity rather than into a local, so TimeSetListener
            // still has a year if only the time is changed.
            this.activity.groupStatus = Integer.parseInt(parts[0]);
            // Subtract one because the text holds a one-based month while the date dialog takes a
            // zero-based one.
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
            hour = Integer.parseInt(parts[3]);
            minute = Integer.parseInt(parts[4]);
        } catch (Exception e) {
            // Any parse failure, including text with too few parts, falls back to the current date
            // and time. The hour is the 24-hour one, matching the 24-hour time dialog below.
            Calendar calendar = Calendar.getInstance();
            this.activity.groupStatus = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        TimeSetListener timeSetListener = new TimeSetListener(this, view);
        // The time dialog is kept on the activity and shown first; the date dialog is shown after
        // it, so it opens above the time dialog.
        this.activity.timePicker = this.activity.new SafeTimePickerDialog(this.activity.getActivity(), timeSetListener, hour, minute, true);
        this.activity.timePicker.setCancelable(true);
        this.activity.timePicker.setCanceledOnTouchOutside(true);
        this.activity.timePicker.show();
        OrderProductDetailEditActivity.SafeDatePickerDialog datePickerDialog = this.activity.new SafeDatePickerDialog(this.activity.getActivity(), new DateSetListener(this), this.activity.groupStatus, month, day);
        datePickerDialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
