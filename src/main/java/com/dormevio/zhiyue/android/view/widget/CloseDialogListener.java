/*
 * Click handler that dismisses the dating dialog held by the given response. JiaoyouDatingResponse
 * attaches it to the close icon when a code-0 reply has a nonzero result.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDialogListener implements View.OnClickListener {
		final JiaoyouDatingResponse holder;
		CloseDialogListener(JiaoyouDatingResponse h) {
			holder = h;
		}
		@Override public void onClick(View v) {
			// The dismiss runs between the instrumentation's enter and exit calls.
			NBSActionInstrumentation.onClickEventEnter(v, this);
			holder.dialog.dismiss();
			NBSActionInstrumentation.onClickEventExit();
		}
	}
