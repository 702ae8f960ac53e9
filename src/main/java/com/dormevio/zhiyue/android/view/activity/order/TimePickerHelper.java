/*
 * Shows a full-screen 24-hour time picker dialog, preset from a colon-separated hour and minute
 * string, and reports the chosen time through TimePickerCallback. The OK button goes to
 * TimePickerOkClickListener, which formats and delivers the value and then dismisses the dialog.
 * The cancel button and a tap on the surrounding layout only dismiss it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TimePickerHelper {

	/**
	 * activity must be an Activity, because it is cast to one to read the display size. oldTime
	 * must be non-null, because split is called outside the try.
	 */
	public static void showTimePicker(final Context activity, final LayoutInflater inflater, final String oldTime, final TimePickerCallback callback) {
		final Dialog dialog = new Dialog(activity, R.style.common_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		View view = inflater.inflate(R.layout.dialog_time_picker, null);
		((TimePicker) view.findViewById(R.id.time_picker)).setIs24HourView(true);
		// For example, "9:05" splits into "9" and "05", giving hour 9 and minute 5. A string with
		// no colon or with non-digits throws inside the try, which shows a toast and leaves the
		// picker at its default time.
		String[] oldTimes = oldTime.split(":");
		try {// 初始化原值
			Integer hour = Integer.parseInt(oldTimes[0]);
			Integer min = Integer.parseInt(oldTimes[1]);
			((TimePicker) view.findViewById(R.id.time_picker)).setCurrentHour(hour);
			((TimePicker) view.findViewById(R.id.time_picker)).setCurrentMinute(min);
		} catch (Exception e) {
			ToastUtils.showToast(activity, R.string.dialog_time_picker_init_fail);
		}

		view.findViewById(R.id.ok).setOnClickListener(new TimePickerOkClickListener(view, activity, callback, dialog));
		view.findViewById(R.id.cancel).setOnClickListener(new DialogCancelClickListener(dialog));
		view.findViewById(R.id.lay_time_picker).setOnClickListener(new DialogDismissClickListener(dialog));
		Window window = dialog.getWindow();
		Display display1 = ((Activity) activity).getWindowManager().getDefaultDisplay();
		((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumHeight(display1.getHeight());
		((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumWidth(display1.getWidth());

		dialog.setContentView(view);
		// Outside touches do not cancel the dialog by themselves; closing is left to the three
		// listeners set above.
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = window.getAttributes();
		// The window width is forced to the display width so that the dialog spans the whole
		// screen.
		params.width = display1.getWidth();
		window.setAttributes(params);
		dialog.show();
	}

	public interface TimePickerCallback {
		public void onTimeSelected(String value);
	}
}
