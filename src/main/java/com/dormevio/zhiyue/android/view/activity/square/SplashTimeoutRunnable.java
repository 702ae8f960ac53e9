/*
 * Enters the app once the splash delay ends: it records a "splash time out" event for the
 * activity, then calls enterApp with the activity's enterTarget.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.utils.ActivityUtils;

class SplashTimeoutRunnable implements Runnable {

	final SplashPreloadTask task;

	SplashTimeoutRunnable(SplashPreloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ActivityUtils.ActivityInjector.record(task.activity.getActivity(),
				"splash time out");
		task.activity.enterApp(task.activity.enterTarget);
	}
}
