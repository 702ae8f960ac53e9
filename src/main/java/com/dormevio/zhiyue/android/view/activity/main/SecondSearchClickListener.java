/*
 * On each click, opens SecondSearchActivity from the controller's context. It passes the clip id
 * read from pageParams at click time, so the search follows the clip currently shown.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.region.SecondSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondSearchClickListener implements View.OnClickListener {

	final MainActivityController controller;

	SecondSearchClickListener(MainActivityController mainActivityController) {
		controller = mainActivityController;
	}

	@Override
	public void onClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked , this);
		SecondSearchActivity.launch(controller.mainContext.getContext(),
				controller.pageParams.getClipId());
        NBSActionInstrumentation.onClickEventExit();
	}
}
