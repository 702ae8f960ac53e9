/*
 * Background query that fetches the call-home header for the current app id from the application
 * model.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class HomeHeaderQuery extends AsyncQueryTask<SpCallHomeHeader> {
	private final CallHomeView owner;

	HomeHeaderQuery(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	protected void query(Request request) throws Exception {
		SpCallHomeHeader header =
				owner.application.getModel().getCallHomeHeader(owner.application.getAppId());
		// The fetched header becomes the request result. An exception from the model call leaves
		// query through its throws clause instead.
		request.result = header;
	}
}
