package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The back button of a street page shown as a screen of its own: closes that screen.
 */
@NBSInstrumented
class BackButtonListener implements View.OnClickListener {
	final StreetClipFragment fragment;

	BackButtonListener(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		fragment.getActivity().finish();
		NBSActionInstrumentation.onClickEventExit();
	}
}
