/*
 * Click handler that opens the login protocol page through WebPageLauncher, titled by the
 * vip_login_protocol string and loading the URL held in the mp_url string resource.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProtocolClickListener implements View.OnClickListener {
	private final FrameActivity activity;

	ProtocolClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Both strings are read from resources at click time, so they follow the current
		// configuration.
		WebPageLauncher.open(activity.getActivity(),
				activity.getString(R.string.vip_login_protocol),
				activity.getActivity()
						.getString(R.string.mp_url), false, false, null, true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
