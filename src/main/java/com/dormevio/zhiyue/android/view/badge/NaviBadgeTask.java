/*
 * Runnable that, for a signed-in user, finds the navigation message count stored under naviKey in
 * the cached AppCounts. When that count exceeds the threshold given at construction, it shows a
 * badge of value 1 with code 46. Anonymous users return before any lookup.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

final class NaviBadgeTask implements Runnable {
	final Context context;
	final String naviKey;
	final int count;

	NaviBadgeTask(Context context, String naviKey, int count) {
		this.context = context;
		this.naviKey = naviKey;
		this.count = count;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		ZhiyueModel zhiyueModel = app.getModel();
		if (zhiyueModel.isUserAnonymous()) {
			return;
		}

		int totalCount = 0;
		AppCounts appCounts = zhiyueModel.getAppCountsManager().getAppCounts(
				zhiyueModel.getUserId());
		if (appCounts != null && appCounts.getNaviMsgCounts() != null) {
			// Scans every key, and a missing map or key leaves totalCount at 0. Example: a count
			// of 2 and a stored 5 give 5 > 2, so the badge shows.
			for (String key : appCounts.getNaviMsgCounts().keySet()) {
				if (naviKey.equals(key)) {
					totalCount = appCounts
							.getNaviMsgCounts().get(key);
				}
			}
		}
		if (totalCount > count) {
			BadgeDisplay.showBadge(context,0,
					1, 46, false);
		}
	}

}
