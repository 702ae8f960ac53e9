/*
 * Click handler that dismisses the dating dialog. JiaoyouDatingResponse attaches it to the close
 * icon when a successful reply has a null message or a nonzero code.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDialogOnErrorListener implements View.OnClickListener {
		final JiaoyouDatingResponse holder;
		CloseDialogOnErrorListener(JiaoyouDatingResponse h) {
			holder = h;
		}
		@Override public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			holder.dialog.dismiss();
			NBSActionInstrumentation.onClickEventExit();
		}
	}
