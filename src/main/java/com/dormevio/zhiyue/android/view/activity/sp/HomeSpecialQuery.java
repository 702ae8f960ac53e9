/*
 * Background query that loads the call-home special list for the current app id from the
 * application model.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class HomeSpecialQuery extends AsyncQueryTask<SpCallHomeSpecial> {
	private final CallHomeView owner;

	HomeSpecialQuery(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	protected void query(Request request) throws Exception {
		SpCallHomeSpecial header =
				owner.application.getModel().getCallHomeSpecial(owner.application.getAppId());
		// Stored on the request. A model exception propagates through the throws clause, and no
		// result is set.
		request.result = header;
	}
}
