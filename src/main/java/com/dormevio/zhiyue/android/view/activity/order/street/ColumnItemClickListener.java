/*
 * Resolves the column's template to a card type with the app's flag level, opens the column's feed
 * with its id, tags, sort, sub, location flag and params, then records a menu event.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.stat.MenuStats.MenuEvent;
import com.dormevio.zhiyue.android.view.stat.MenuStats.MenuType;
import com.dormevio.zhiyue.android.view.widget.ColumnSelector;

/**
 * A column of the street header: opens its feed, as a tap in the column list does.
 */
class ColumnItemClickListener implements ColumnSelector.OnColumnClickListener {
	final StreetClipFragment fragment;

	ColumnItemClickListener(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onColumnClick(ClipMeta clipMeta) {
		// The same template can give a different type under another flag level.
		int type = CardLink.getType(clipMeta.getTemplate(), fragment.app.getFlagLevel());
		// The column type is compared with 11 and passed as a boolean; the fixed true and false
		// arguments are the same for every column.
		new NavigationActivityHelper(fragment.getActivity()).openClipFeed(type, clipMeta.getName(), MainFeeds.FeedType.CLIP_FEED,
				clipMeta.getId(), clipMeta.getFirstTag(), clipMeta.getSort(), clipMeta.getSub(), clipMeta.isLbs(),
				clipMeta.getColumnType() == 11, true, clipMeta.getTags(), false, clipMeta.getParams());
		// The event is filed under the group menu when the fragment's isGroup is set, otherwise
		// under the street menu.
		Analytics.track(new MenuEvent(fragment.isGroup ? MenuType.GROUP_MENU : MenuType.STREET_MENU, clipMeta));
	}
}
