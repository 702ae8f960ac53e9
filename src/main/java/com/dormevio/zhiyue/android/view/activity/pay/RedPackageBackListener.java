/*
 * Closes the red package pay screen when the header back button is tapped, with the click
 * instrumentation calls around finish. The caller gets whatever result the activity last set.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPackageBackListener implements View.OnClickListener {

	final RedPackagePayActivity activity;

	RedPackageBackListener(RedPackagePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		activity.finish();
		NBSActionInstrumentation.onClickEventExit();
	}

}
