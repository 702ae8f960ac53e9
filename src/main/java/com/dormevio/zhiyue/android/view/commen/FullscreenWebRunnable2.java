package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;

/**
 * Defers opening the fullscreen web page for id until this runnable runs.
 */
final class FullscreenWebRunnable2 implements Runnable {

	
	final Activity activity;
	final String id;
	FullscreenWebRunnable2(Activity activity, String id) {
		this.activity = activity;
		this.id = id;
	}
	
	@Override
	public void run() {
		FullscreenWebviewActivity.start(activity, id);
	}
}
