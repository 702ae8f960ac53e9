/*
 * Click handler for the revealed slide button; it forwards the click to the slide listener's
 * button callback, between instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SlideButtonClickListener implements View.OnClickListener {
	final SlideTouchHelper helper;
	final SlideTouchHelper.SlideListener listener;

	SlideButtonClickListener(SlideTouchHelper helper, SlideTouchHelper.SlideListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The clicked button view is passed through unchanged.
		listener.onSlideButtonClick(v);
		NBSActionInstrumentation.onClickEventExit();
	}
}
