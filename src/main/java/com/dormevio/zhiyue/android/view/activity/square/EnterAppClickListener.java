/*
 * Launches the app whose id is typed into AppEntryActivity when the enter button is clicked; blank
 * input does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnterAppClickListener implements View.OnClickListener {

	final AppEntryActivity activity;

	EnterAppClickListener(AppEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Instrumentation enter and exit calls bracket the handler body.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		String appId = activity.appIdInput.getText().toString();
		// Whitespace-only input is ignored; otherwise the raw text, untrimmed, goes to
		// AppLauncher.
		if (StringUtils.isNotBlank(appId)) {
			AppLauncher.launch(activity.getActivity(), appId);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
