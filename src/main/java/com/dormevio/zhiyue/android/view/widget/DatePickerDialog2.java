/*
 * Shows a full-screen dialog with two cyclic wheels for picking a month and a day, and reports the
 * pick through OnDateSelectedListener. Each show call builds a new dialog seeded with the given
 * month and day. A month change rebuilds the day wheel's range to 29, 30 or 31 days. Changes that
 * happen during a scroll are held back until the scroll finishes. Cancel only dismisses, while the
 * confirm button reports the wheels' positions and then dismisses.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

@NBSInstrumented
public class DatePickerDialog2 implements View.OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener {
	private Dialog dialog;
	private Context context;
	/**
	 * True between a wheel's scroll start and finish; onChanged ignores changes while it is set.
	 */
	private boolean scrolling;
	private WheelView monthWheel, dayWheel;
	/**
	 * One-based month and day, updated from the wheels; the confirm button reads the wheels
	 * directly instead.
	 */
	private int month = 1;
	private int day = 1;
	private OnDateSelectedListener listener;

	public DatePickerDialog2(Context context) {
		this.context = context;
	}

	/**
	 * Called from show, so every show replaces the previous Dialog instance.
	 */
	private void createDialog(int month, int day) {
		dialog = new Dialog(context, R.style.normal_dialog);

		// The dialog window fills the screen in both directions.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_cutt_style_datapicker, null);
		setupWheels(view, month, day);
		dialog.setContentView(view);

		// Only an Activity context gives the display size used to stretch the preview layout to
		// the screen.
		if (this.context instanceof Activity) {
			Activity activity = (Activity) this.context;
			Display display = activity.getWindowManager().getDefaultDisplay();
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) view.findViewById(R.id.lay_preview))
					.setMinimumWidth(display.getWidth());
		}
	}

	private void setupWheels(View view, int month, int day) {

		this.monthWheel = ((WheelView) view.findViewById(R.id.wheel_month));
		this.dayWheel = ((WheelView) view.findViewById(R.id.wheel_day));

		RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.cancel);
		// The view with id delete is relabelled here and acts as the confirm button in onClick.
		RelativeLayout delete = (RelativeLayout) view.findViewById(R.id.delete);
		((TextView) view.findViewById(R.id.text_delete)).setText("确定");

		setupWheel(this.monthWheel);
		setupWheel(this.dayWheel);

		this.monthWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 12));
		this.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 31));

		this.monthWheel.addChangingListener(this);
		this.dayWheel.addChangingListener(this);

		this.monthWheel.setVisibleItems(5);
		this.dayWheel.setVisibleItems(5);

		this.monthWheel.setCyclic(true);
		this.dayWheel.setCyclic(true);

		// Wheel items are zero-based, so month 3 selects item 2.
		this.monthWheel.setCurrentItem(month - 1);
		this.dayWheel.setCurrentItem(day - 1);

		cancel.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	private void setupWheel(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_val_holo);
		wheel.setShadowColor(-1, -1996488705, 16777215);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == this.monthWheel) {
			if (!this.scrolling) {
				this.month = (wheel.getCurrentItem() + 1);
				updateDayRange(this.month);
			}
		} else if (wheel == this.dayWheel) {
			if (!this.scrolling)
				this.day = (wheel.getCurrentItem() + 1);
		}
	}

	/**
	 * February always gets 29 days, as no year is known. A day beyond the new range is clamped:
	 * day 31 (item 30) with month 4 gives maxDay 30, so item 29 is selected and day becomes 30.
	 */
	private void updateDayRange(int month) {
		int maxDay = 31;
		switch (month) {
		case 4:
		case 6:
		case 9:
		case 11:
			maxDay = 30;
			this.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 30));
			break;
		case 2:
			maxDay = 29;
			this.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 29));
			break;
		default:
			this.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1,
					31));
		}
		if (this.dayWheel.getCurrentItem() >= maxDay) {
			this.dayWheel.setCurrentItem(maxDay - 1);
			this.day = maxDay;
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		this.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		this.scrolling = false;
		if (wheel == this.monthWheel) {
			this.month = (wheel.getCurrentItem() + 1);
			updateDayRange(this.month);
		} else if (wheel == this.dayWheel) {
			this.day = (wheel.getCurrentItem() + 1);
		}
	}

	public void show(int month, int day) {
		createDialog(month, day);
		this.dialog.show();
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		// Reports the wheels' items plus one, which can differ from the month and day fields while
		// a scroll is still in progress.
		case R.id.delete:
			if (listener != null) {
				listener.onDateSelected(this.monthWheel.getCurrentItem() + 1,
						this.dayWheel.getCurrentItem() + 1);
			}
			dismiss();
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	public void dismiss() {
		// Does nothing when no dialog has been built yet or it is already hidden.
		if ((this.dialog != null) && (this.dialog.isShowing()))
			this.dialog.dismiss();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	public static abstract interface OnDateSelectedListener {
		public abstract void onDateSelected(int month, int day);
	}
}
