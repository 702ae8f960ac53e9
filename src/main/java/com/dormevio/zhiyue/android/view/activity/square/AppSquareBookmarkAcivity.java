/*
 * Shows the bookmarked apps through an AppSquareController built on the shared PortalAppsManager.
 * On finish, if the controller reports that the apps changed, the bookmarks are flushed and result
 * code 1 is set; otherwise no result is set.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class AppSquareBookmarkAcivity extends FrameActivity {

	PortalAppsManager portalAppsManager;
	AppSquareController bookmarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_square_collection);

		portalAppsManager = ((ZhiyueApplication) getApplication()).getModel()
				.getPortalAppsManager();
		bookmarkView = new AppSquareController(this, portalAppsManager);
	}

	@Override
	public void finish() {
		if (bookmarkView.isAppsChanged()) {
			portalAppsManager.flushBookmarks();
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The controller is torn down before the activity itself.
		bookmarkView.onDestroy();
		super.onDestroy();
	}

}
