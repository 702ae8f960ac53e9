package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The cancel button of the share panel, or a tap on the dimmed area around it, closes the panel.
 */
@NBSInstrumented
class ShareLayClickListener implements View.OnClickListener {
	final ShareAction shareAction;

	ShareLayClickListener(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (shareAction.dialog != null && shareAction.dialog.isShowing()) {
			shareAction.dialog.dismiss();
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
