/*
 * Calls the phone number of the ArticleActivityView given at construction. A click passes the
 * application's model, that view's activity and its phone field to CallHelper.callPhone, between
 * the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Calls the contact phone of the enrolment entry.
 */
@NBSInstrumented
class PhoneCallClickListener implements View.OnClickListener {
	final ArticleActivityView activity;

	PhoneCallClickListener(ArticleActivityView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// phone is read at click time, so a number set on the view after this listener was built
		// is the one dialled.
		CallHelper.callPhone(ZhiyueApplication.getInstance().getModel(), activity.getActivity(), activity.phone);
		NBSActionInstrumentation.onClickEventExit();
	}
}
