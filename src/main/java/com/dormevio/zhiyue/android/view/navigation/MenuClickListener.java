/*
 * Click listener that only reports click enter and exit to the performance agent, takes no action
 * of its own and never reads the layout listener it holds.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuClickListener implements View.OnClickListener {

	/*package*/ final PacketGifLayoutListener controller;

	MenuClickListener(PacketGifLayoutListener controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		NBSActionInstrumentation.onClickEventExit();
	}
}
