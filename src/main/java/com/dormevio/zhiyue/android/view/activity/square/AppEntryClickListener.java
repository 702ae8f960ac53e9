/*
 * Launches the tapped app through AppEntryActivity's getActivity(). The clicked row's tag must be
 * an AppViewHolder, whose app id is handed to AppLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppEntryClickListener implements View.OnClickListener {

	final AppEntryActivity activity;

	AppEntryClickListener(AppEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Precondition: the row was bound by AppSquareAdapter, so the tag is a holder and its app
		// is set.
		AppSquareAdapter.AppViewHolder holder = (AppSquareAdapter.AppViewHolder) v.getTag();
		AppInfo app = holder.getApp();
		AppLauncher.launchApp(activity.getActivity(), app.getId());
	NBSActionInstrumentation.onClickEventExit();
}

}
