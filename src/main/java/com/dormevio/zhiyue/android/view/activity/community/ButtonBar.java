/*
 * Wires a pair of buttons for an activity: the left one finishes the activity and the right one
 * runs the listener the caller supplied.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class ButtonBar {

	final Activity activity;

	private final Button leftButton;
	private final View.OnClickListener rightClickListener;
	private final Button rightButton;

	public ButtonBar(final Activity activity, final Button leftButton, final Button rightButton, final View.OnClickListener rightClickListener) {
		this.activity = activity;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.rightClickListener = rightClickListener;
	}

	/**
	 * Nothing is attached until this is called, because the listeners are set only here.
	 */
	public void bindClicks() {
		leftButton.setOnClickListener(new FinishClickListener(this));
		rightButton.setOnClickListener(rightClickListener);
	}
}
