/*
 * Check-state listener for a StripRadioButton: it redraws the button, switches its text between
 * the checked and normal colors, then passes the event on to the button's own listener when one is
 * set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final StripRadioButton button;

	CheckedChangeListener(StripRadioButton button) {
		this.button = button;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		button.invalidate();
		if (isChecked) {
			button.setTextColor(button.textCheckedColor);
		} else {
			button.setTextColor(button.textNormalColor);
		}
		if (button.onCheckedChangeListener != null)
			button.onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
	}
}
