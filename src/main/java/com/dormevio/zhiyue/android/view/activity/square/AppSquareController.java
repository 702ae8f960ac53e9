/*
 * Wires up the app square screen. It builds an AppSquareAdapter over the portal apps manager's
 * bookmark list, attaches it to the activity's applist ListView, and installs the item and star
 * click listeners. Bookmark changes set appsChanged, which callers read through isAppsChanged.
 * onDestroy releases the list's bitmaps.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;

public class AppSquareController {

	final ImageLoader imageLoader;
	final PortalAppsManager portalAppsManager;

	final ListView appList;

	final AppSquareAdapter adapter;

	final Activity activity;

	boolean appsChanged = false;

	public AppSquareController(Activity activity,
			PortalAppsManager portalAppManager) {

		ZhiyueApplication mApp = (ZhiyueApplication) activity.getApplication();

		this.activity = activity;
		this.imageLoader = mApp.getImageCache();
		this.portalAppsManager = portalAppManager;

		// Called before the bookmark list is read to build the adapter.
		portalAppManager.grabBookMarks();
		adapter = new AppSquareAdapter(activity,
				activity.getLayoutInflater(), imageLoader, portalAppManager
						.getBookmarkApps().items(), portalAppManager);

		// findViewById needs the activity's content view to be set already; otherwise appList is
		// null and init cannot attach the adapter.
		appList = (ListView) activity.findViewById(R.id.applist);

		init();
	}

	private void init() {

		appList.setAdapter(adapter);

		adapter.setItemClickListener(new AppClickListener(this));
		adapter.setBookmarkClickListener(new BookmarkClickListener(
				new BookmarkChangeListener(this), activity, portalAppsManager));

	}

	public boolean isAppsChanged() {
		return appsChanged;
	}

	public void onDestroy() {
		BitmapRecycler.recycle(appList);
	}
}
