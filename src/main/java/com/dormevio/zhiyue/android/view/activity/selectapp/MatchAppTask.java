/*
 * Runs the app-match query for the helper through the helper's model, using the values fixed when
 * the task was built.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the server which app matches the location, phone and ip.
 */
class MatchAppTask extends AsyncQueryTask<MatchAppResult> {
	final SelectAppAutomateHelper helper;
	final String lbs;
	final String phone;
	final String ip;

	MatchAppTask(SelectAppAutomateHelper helper, String lbs, String phone, String ip) {
		this.helper = helper;
		this.lbs = lbs;
		this.phone = phone;
		this.ip = ip;
	}

	@Override
	protected MatchAppResult execute() throws Exception {
		// Runs on the task's execution path. The current app name from the application instance is
		// sent with the three values.
		return helper.zhiyueModel.getMatchApp(lbs, phone, ip, ZhiyueApplication.getInstance().getAppName());
	}
}
