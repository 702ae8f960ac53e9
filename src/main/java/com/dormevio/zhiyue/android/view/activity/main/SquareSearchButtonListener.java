/*
 * On each click, opens SquareSearchActivity for the current clip id. The hint is the controller's
 * searchTip when it is not blank, and the clip's name otherwise. In that second case clipMeta must
 * be non-null, or the click throws.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchButtonListener implements View.OnClickListener {

	final MainActivityController controller;

	SquareSearchButtonListener(MainActivityController mainActivityController) {
		controller = mainActivityController;
	}

	@Override
	public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view , this);
		SquareSearchActivity.startWithHint(controller.activity, controller.pageParams.getClipId(),
				StringUtils.isNotBlank(controller.searchTip) ? controller.searchTip : controller.clipMeta
						.getName());
        NBSActionInstrumentation.onClickEventExit();
	}
}
