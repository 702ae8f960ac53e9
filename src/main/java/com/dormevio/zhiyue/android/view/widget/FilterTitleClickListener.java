/*
 * Passes taps on the filter title row to the owning view's onTitleClick, doing nothing when no
 * listener is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterTitleClickListener implements View.OnClickListener {

	final ClipTagFilterView owner;

	FilterTitleClickListener(ClipTagFilterView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The instrumentation enter and exit calls bracket this check either way.
		if (owner.listener != null) {
			owner.listener.onTitleClick();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
