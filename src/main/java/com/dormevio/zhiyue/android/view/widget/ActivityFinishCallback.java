/*
 * Async action callback that, once the query finishes, marks the given activity's result as OK and
 * closes it; the outcome and any error are not inspected.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ActivityFinishCallback implements AsyncQueryTask.ActionCallback {
	final JsWebView.JsWebViewClient owner;
	final Activity activity;

	ActivityFinishCallback(JsWebView.JsWebViewClient owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void handle(Exception e, Object result, int actionStatus) {
		// The cast assumes the task delivers a Boolean or null; any other result type throws
		// ClassCastException here.
		handleResult(e, (Boolean) result, actionStatus);
	}

	public void onBegin() {
	}

	public void handleResult(Exception e, Boolean result, int actionStatus) {
		// A null activity makes the callback do nothing.
		if (this.activity != null) {
			// RESULT_OK is set even when e is non-null.
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}
	}
}
