/*
 * Click handler for one topic in the home list. It branches on the topic's link type: 1 opens the
 * link in InternalBrowser, 2 opens a service detail and logs the click, 3 opens nearby services
 * for all of the topic's categories, and 4 opens a user profile. Other types do nothing beyond the
 * instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class TopicItemClickListener implements View.OnClickListener {
	private final CallHomeView.TopicListAdapter holder;
	private final SpCallHomeTopic.DataEntity topic;
	private final int position;
	/**
	 * Raw list whose elements must be SpCallHomeTopic CategoryListEntity objects; they are cast
	 * only when case 3 runs.
	 */
	private final List categories;

	TopicItemClickListener(CallHomeView.TopicListAdapter holder,
			SpCallHomeTopic.DataEntity topic, int position, List categories) {
		this.holder = holder;
		this.topic = topic;
		this.position = position;
		this.categories = categories;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int type = topic.getLinkType();
		String linkData = topic.getLink();
		switch (type) {
			case 1:
				Intent intent = new Intent(holder.owner.activity, InternalBrowser.class);
				intent.putExtra("url", linkData);
				holder.owner.activity.startActivity(intent);
				break;
			case 2:
				ServiceDetailInfoActivity.start(holder.owner.activity,
						null, linkData);
				// Only case 2 is logged, as a home-page service call ranked position + 1.
				Analytics.track(ActionLogs.newLog(
						ActionLogs.ActionLocation.HOME_PAGE, linkData,
						position + 1, ActionLogs.ActionType.CALL_SERVICE));
				break;
			case 3:
				// Case 3 ignores linkData and builds two parallel lists, so ids.get(i) and
				// names.get(i) describe the same category. An empty categories list passes two
				// empty lists.
				ArrayList<String> ids = new ArrayList<>();
				ArrayList<String> names = new ArrayList<>();
				for (int i = 0; i < categories.size(); ++i) {
					SpCallHomeTopic.DataEntity.CategoryListEntity cat =
							(SpCallHomeTopic.DataEntity.CategoryListEntity) categories.get(i);
					ids.add(cat.getCategoryId());
					names.add(cat.getName());
				}
				// The trailing empty strings and -1 are fixed values for the remaining parameters.
				ServiceAroundActivity.start(holder.owner.activity, ids, names, "", "", "", -1);
				break;
			case 4:
				UserProfileNavigator.openProfile(holder.owner.getActivity(),
						linkData, false);
				break;
			default:
				break;

		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
