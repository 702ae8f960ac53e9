/*
 * Runnable that, for a signed-in user only, dispatches a BadgeTask for the ImageView with code 36
 * to the home TaskDispatcher. When the AppCountsManager reports the view-me data as last changed,
 * it also shows a badge of value 1 with the same code.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;

final class ViewMeBadgeTask implements Runnable {
	final Context context;
	final ImageView badgeView;

	ViewMeBadgeTask(Context context, ImageView badgeView) {
		this.context = context;
		this.badgeView = badgeView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		ZhiyueModel zhiyueModel = app.getModel();
		// The check comes before dispatch, so nothing is registered for anonymous users.
		if (zhiyueModel.isUserAnonymous()) {
			return;
		}

		AppCountsManager ecm = zhiyueModel.getAppCountsManager();
		TaskDispatcher td = app.getHomeController();
		td.dispatch(new BadgeTask(new ImageViewWrapper(badgeView), 36));

		if (ecm.isViewMeLastChanged()) {
			BadgeDisplay.showBadge(context,0,
					1, 36, false);
		}
	}

}
