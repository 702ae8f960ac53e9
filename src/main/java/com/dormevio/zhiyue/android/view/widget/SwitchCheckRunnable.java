/*
 * Deferred task that sets a SwitchButton to the checked state captured when the task was built.
 */
package com.dormevio.zhiyue.android.view.widget;

class SwitchCheckRunnable implements Runnable {
	final SwitchButton button;
	final boolean checked;

	SwitchCheckRunnable(SwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
