/*
 * Click handler for one headline page. It dispatches on the entity's link type to an in-app
 * browser, a service detail page, a nearby-services search or a user profile, using the link
 * string as the URL or id. The position is the page index and is logged 1-based.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderItemClickListener implements View.OnClickListener {
	private final CallHomeView.HeadlinePagerAdapter holder;
	private final SpCallHomeHeader.DataEntity.ImageListEntity entity;
	private final int position;

	HeaderItemClickListener(CallHomeView.HeadlinePagerAdapter holder,
			SpCallHomeHeader.DataEntity.ImageListEntity entity, int position) {
		this.holder = holder;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int type = entity.getLinkType();
		String linkData = entity.getLink();
		switch (type) {
			case 1:
				Intent intent = new Intent(holder.owner.activity, InternalBrowser.class);
				intent.putExtra("url", linkData);
				holder.owner.activity.startActivity(intent);
				break;
			case 2:
				ServiceDetailInfoActivity.start(holder.owner.activity,
						null, linkData);
				// Only the service-detail case is logged. The rank is 1-based, so the first
				// headline (position 0) logs 1.
				Analytics.track(ActionLogs.newLog(
						ActionLogs.ActionTarget.SERVICE,
						linkData,
						position + 1, ActionLogs.ActionType.CALL_SERVICE));
				break;
			case 3:
				// The link string is passed unchanged as the argument to openServiceAround.
				holder.owner.openServiceAround(linkData);
				break;
			case 4:
				// This case reaches the activity through getActivity() rather than the activity
				// field used by the other cases.
				UserProfileNavigator.openProfile(holder.owner.getActivity(),
						linkData, false);
				break;
			// Any other link type does nothing beyond the instrumentation calls.
			default:
				break;

		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
