/*
 * Re-enables the contact layout of the activity reached through the given click listener when run.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ButtonEnableRunnable implements Runnable {
	final ContactClickListener host;

	ButtonEnableRunnable(ContactClickListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.contactLayout.setEnabled(true);
	}
}
