/*
 * Handles a tap on one grid cell of `ColumnSelectActivity`. It opens that column's clip feed
 * through `NavigationActivityHelper`, then records a menu analytics event. The event is tagged as
 * a group or street menu depending on the owning activity's `inGroup` flag. The work is wrapped in
 * NBS click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.stat.MenuStats.MenuEvent;
import com.dormevio.zhiyue.android.view.stat.MenuStats.MenuType;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements android.view.View.OnClickListener {
	/**
	 * Gives access to both the owning activity (`owner`) and the `Activity` used to start
	 * navigation.
	 */
	final ColumnSelectActivity.GridAdapter adapter;
	final ClipMeta clipMeta;

	ItemClickListener(ColumnSelectActivity.GridAdapter adapter, ClipMeta clipMeta) {
		this.adapter = adapter;
		this.clipMeta = clipMeta;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		String clipId = clipMeta.getId();
		String clipName = clipMeta.getName();
		int columnType = clipMeta.getColumnType();		
		// The card type comes from the clip's template combined with the application's flag level,
		// read through the owning activity.
		int type = CardLink.getType(clipMeta.getTemplate(), ((ZhiyueApplication) adapter.owner.getApplication()).getFlagLevel());

		// A column type of 11 is passed as a boolean argument; the remaining arguments are read
		// from the clip metadata, with true and false passed as fixed values.
		new NavigationActivityHelper(adapter.activity).openClipFeed(type, clipName, MainFeeds.FeedType.CLIP_FEED, clipId, clipMeta.getFirstTag(), clipMeta.getSort(), clipMeta.getSub(), clipMeta.isLbs(), columnType == 11,
				true, clipMeta.getTags(), false, clipMeta.getParams());

		// The same clip is tracked under `GROUP_MENU` when the screen was launched with the
		// `inGroup` flag, otherwise under `STREET_MENU`.
		if (adapter.owner.inGroup) {
			Analytics.track(new MenuEvent(MenuType.GROUP_MENU, clipMeta));
		} else {
			Analytics.track(new MenuEvent(MenuType.STREET_MENU, clipMeta));
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
