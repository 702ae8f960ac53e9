package com.dormevio.zhiyue.android.view.activity.fixnav;

/**
 * Closes the activity; posted after the fatal-error toast.
 */
class FinishTask implements Runnable {
	final FixNavActivity activity;

	FinishTask(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
