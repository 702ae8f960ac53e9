/*
 * Toggles an app's bookmark when its star button is tapped. The button's tag must be the AppInfo,
 * as AppSquareAdapter sets it. The current marked flag decides the direction. The callback is told
 * first; then the manager bookmarks or unbookmarks the app and the star image is swapped to match.
 * A null callback is allowed.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BookmarkClickListener implements View.OnClickListener {

	public static interface BookmarkCallback {
		void onUnbookmarked(AppInfo app);

		void onBookmarked(AppInfo app);
	}

	final BookmarkCallback callback;

	final Context context;

	final PortalAppsManager appManager;

	public BookmarkClickListener(BookmarkCallback callback, Context context,
			PortalAppsManager appManager) {
		this.callback = callback;
		this.context = context;
		this.appManager = appManager;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		ImageButton button = (ImageButton) v;
		AppInfo app = (AppInfo) button.getTag();
		// Example: a marked app goes to unBookmark and gets the off star; an unmarked app goes to
		// bookmark and gets the on star.
		if (app.isMarked()) {

			if (callback != null) {
				callback.onUnbookmarked(app);
			}
			appManager.unBookmark(app);
			button.setImageDrawable(StarDrawables.getOffDrawable(context));

		} else {

			if (callback != null) {
				callback.onBookmarked(app);
			}
			appManager.bookmark(app);
			button.setImageDrawable(StarDrawables.getOnDrawable(context));
		}
NBSActionInstrumentation.onClickEventExit();
	}


}
