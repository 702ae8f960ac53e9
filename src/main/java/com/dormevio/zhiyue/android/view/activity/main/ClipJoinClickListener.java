/*
 * Opens the controller's second-hand draft dialog on each tap, then logs event "20001" through
 * CallRecordApi. The event carries the clip id read from the controller's pageParams at click
 * time, so it names whichever clip is shown when the tap happens.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipJoinClickListener implements View.OnClickListener {

	final MainActivityController controller;
	final ZhiyueApplication application;

	ClipJoinClickListener(MainActivityController mainActivityController,
			ZhiyueApplication application) {
		controller = mainActivityController;
		this.application = application;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v , this);
		controller.showSecondHandDraftDialog();
		// A new CallRecordApi is built for every click; the dialog is shown before the event is
		// logged.
		new CallRecordApi(application).logEvent("20001",
				controller.pageParams.getClipId());
        NBSActionInstrumentation.onClickEventExit();
	}
}
