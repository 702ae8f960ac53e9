/*
 * Runnable that, when run, asks the application to exit, passing the activity that the
 * FixNavActivity returns.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class ActivityInitRunnable implements Runnable {
	final FixNavActivity activity;

	ActivityInitRunnable(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((ZhiyueApplication) activity.getApplication()).exitApp(activity
				.getActivity());
	}
}
