/*
 * Handles the corner button of the square page by looking only at the first entry of the model's
 * home corner set. A "message" type, or no usable first entry, opens the message center. Any other
 * type is followed as a link built from the entry's type and id.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.HomeCorner;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 点击右上角广场彩蛋点击事件
 */
@NBSInstrumented
class HomeCornerClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		List<HomeCorner> set = controller.application.getModel().getHomeCornerSet();
		if (set != null && set.size() > 0 && set.get(0) != null) {
			if (set.get(0).getType() != null && set.get(0).getType().equals("message")) {
				controller.openMessageCenter();
			} else {
				if (set.get(0) != null) {
					LinkJumper.jump(controller.activity, new LinkBvo(set.get(0).getType(), set.get(0).getId()));
				}
			}
			// The click is logged only when a first entry exists. Its label is the entry's type
			// and id joined by an underscore, so type "url" with id "7" gives "url_7".
			new ActionLogger().logClick(ActionLogger.SourceType.BT, ActionLogger.EntryPage.SQUARE, ActionLogger.ShareSource.SQUARE_RIGHT_AWARD_BT, ActionLogger.ModuleName.MY_HOME, set.get(0).getType() + "_" + set.get(0).getId(), ActionLogger.ClickEvent.BT, "", "");
		} else {
			controller.openMessageCenter();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	final DistrictMenuWithFeedController controller;

	HomeCornerClickListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

}
