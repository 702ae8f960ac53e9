/*
 * Wraps the square's LoadMoreListView (R.id.list) and its AppSquareAdapter. The constructor builds
 * the adapter with an empty app list and the two click listeners, adds the optional header and
 * sets the adapter. The owning screen then feeds apps through setAppList and drives paging,
 * refresh and teardown through the other methods.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app list of the square (R.id.list): AppSquareAdapter rows; a row tap and a row's star go to
 * the two click listeners given.
 */
public class AppListView {
	final Activity activity;
	final PortalAppsManager portalAppsManager;
	final AppListLoader loader;
	final LoadMoreListView listView;
	final AppSquareAdapter adapter;

	public AppListView(Activity activity, PortalAppsManager portalAppsManager, AppListLoader loader, View header,
			View.OnClickListener itemClickListener, View.OnClickListener bookmarkClickListener) {
		this.activity = activity;
		this.portalAppsManager = portalAppsManager;
		this.loader = loader;
		this.listView = (LoadMoreListView) activity.findViewById(R.id.list);
		this.adapter = new AppSquareAdapter(activity, activity.getLayoutInflater(),
				ZhiyueApplication.getInstance().getImageCache(), new ArrayList<AppInfo>(), portalAppsManager);
		adapter.setItemClickListener(itemClickListener);
		adapter.setBookmarkClickListener(bookmarkClickListener);
		// The header is added before setAdapter, the order ListView expects for header views.
		if (header != null) {
			listView.getListView().addHeaderView(header);
		}
		listView.setAdapter(adapter);
	}

	public void setAppList(List<AppInfo> apps) {
		// A null list is replaced by an empty one, so the adapter is never given null; null or
		// empty input also shows the no-data state.
		adapter.setApps(apps != null ? apps : new ArrayList<AppInfo>());
		adapter.notifyDataSetChanged();
		if (apps == null || apps.isEmpty()) {
			listView.setNoData();
		}
	}

	public void setNoMoreData() {
		// Tells the list that no further page follows.
		listView.setNoMoreData();
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		listView.setPullToRefreshEnabled(enabled);
	}

	/** Lets go of the list when the screen closes: the adapter empties, so no row is kept. */
	public void onDestroy() {
		adapter.setApps(new ArrayList<AppInfo>());
		adapter.notifyDataSetChanged();
	}
}
