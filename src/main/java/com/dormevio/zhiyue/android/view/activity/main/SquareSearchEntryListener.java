/*
 * Starts SquareSearchActivity on each click with the current clip id. The hint is searchTip when
 * it has text and otherwise clipMeta's name, which needs clipMeta to be non-null at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchEntryListener implements View.OnClickListener {

	final MainActivityController controller;

	SquareSearchEntryListener(MainActivityController mainActivityController) {
		controller = mainActivityController;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v , this);
		SquareSearchActivity.startWithHint(controller.activity, controller.pageParams.getClipId(),
				StringUtils.isNotBlank(controller.searchTip) ? controller.searchTip : controller.clipMeta
						.getName());
        NBSActionInstrumentation.onClickEventExit();
	}
}
