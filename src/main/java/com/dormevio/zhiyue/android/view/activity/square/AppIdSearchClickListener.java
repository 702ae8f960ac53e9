/*
 * Resolves the app id entered in AppEntryActivity from up to three sources in turn. A blank id is
 * rejected with a message. A cached AppInfo from the portal apps manager is shown at once.
 * Otherwise an AppLoadTask fetches the build params and shows the app when it finishes.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppIdSearchClickListener implements View.OnClickListener {

	final AppEntryActivity activity;

	AppIdSearchClickListener(AppEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		String appId = activity.getValidAppId();
		if (StringUtils.isBlank(appId)) {
			activity.showMessage("appId\u4e0d\u80fd\u4e3a\u7a7a");
			// Each early return closes the instrumentation bracket itself, so enter and exit stay
			// paired on every path.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		
		AppInfo app = activity.zhiyueModel.getPortalAppsManager().getAppInfo(
				appId);
		if (app != null) {
			activity.showAppInfo(app);
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		new AppLoadTask(this, appId).execute();
	NBSActionInstrumentation.onClickEventExit();
}

}
