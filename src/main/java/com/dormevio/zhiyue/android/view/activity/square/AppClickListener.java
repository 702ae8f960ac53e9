/*
 * Handles taps on app rows by launching the app held in the row's AppViewHolder tag, with the
 * controller's activity as the launch context. The row must have been bound by AppSquareAdapter,
 * so that its tag is a holder whose app is set.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppClickListener implements View.OnClickListener {
	final AppSquareController controller;

	AppClickListener(AppSquareController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// The instrumentation enter and exit calls bracket the whole handler body.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		AppSquareAdapter.AppViewHolder holder = (AppSquareAdapter.AppViewHolder) v.getTag();
		AppInfo app = holder.getApp();
		AppLauncher.launchApp(controller.activity, app.getId());
NBSActionInstrumentation.onClickEventExit();
	}

}
