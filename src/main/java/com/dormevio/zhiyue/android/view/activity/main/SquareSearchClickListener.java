/*
 * Each click opens SquareSearchActivity for the clip id in pageParams. The hint comes from the
 * controller's searchTip unless that is blank, in which case the clip name from clipMeta is used,
 * so clipMeta must be set.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchClickListener implements View.OnClickListener {

	final MainActivityController controller;

	SquareSearchClickListener(MainActivityController mainActivityController) {
		controller = mainActivityController;
	}

	@Override
	public void onClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked , this);
		SquareSearchActivity.startWithHint(controller.activity, controller.pageParams.getClipId(),
				StringUtils.isNotBlank(controller.searchTip) ? controller.searchTip : controller.clipMeta
						.getName());
        NBSActionInstrumentation.onClickEventExit();
	}

}
