/*
 * Click handler for the time picker's OK button. It reads the hour and minute from the picker,
 * pads each to two digits, formats them with the dialog_time_picker_format string resource, passes
 * the text to the callback, and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确定
 *
 */
@NBSInstrumented
final class TimePickerOkClickListener implements View.OnClickListener {

	final View view;
	final Context context;
	final TimePickerHelper.TimePickerCallback callback;
	final Dialog dialog;

	TimePickerOkClickListener(View view, Context context, TimePickerHelper.TimePickerCallback cb, Dialog dialog) {
		this.view = view;
		this.context = context;
		this.callback = cb;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Reads from the stored dialog content view, not from the clicked button v.
		Integer hour = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
		Integer min = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();
		String hourStr = hour.toString();
		// For example, hour 7 and minute 5 become "07" and "05", while hour 13 stays "13"; a
		// 24-hour picker never yields more than two digits.
		if (hourStr.length() == 1) {
			hourStr = "0" + hourStr;
		}
		String minStr = min.toString();
		if (minStr.length() == 1) {
			minStr = "0" + minStr;
		}

		String timeStr = String.format(context.getString(R.string.dialog_time_picker_format), hourStr, minStr);
		// The callback runs before dismiss, while the dialog is still showing.
		callback.onTimeSelected(timeStr);

		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();

	}
}
