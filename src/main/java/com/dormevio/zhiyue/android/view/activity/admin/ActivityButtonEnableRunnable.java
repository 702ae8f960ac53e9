/*
 * Re-enables the owning activity's contact layout when run, so the layout can be clicked again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ActivityButtonEnableRunnable implements Runnable {

	final SecondHandSaleTougaoActivity activity;

	ActivityButtonEnableRunnable(SecondHandSaleTougaoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contactLayout.setEnabled(true);
	}
}
