/*
 * Runnable that, for a signed-in user, looks up the navigation message count under naviKey in the
 * cached AppCounts. When that count exceeds the constructor's count, it shows a badge carrying the
 * count itself with code 46. Anonymous users return at once.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

final class NaviCountBadgeTask implements Runnable {
	final Context context;
	final String naviKey;
	final int count;

	NaviCountBadgeTask(Context context, String naviKey, int count) {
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
			for (String key : appCounts.getNaviMsgCounts().keySet()) {
				if (naviKey.equals(key)) {
					totalCount = appCounts
							.getNaviMsgCounts().get(key);
				}
			}
		}
		// Missing counts leave totalCount at 0, so no badge is shown for a threshold of 0 or more.
		// Example: a count of 0 and a stored 3 show a badge of 3.
		if (totalCount > count) {
			BadgeDisplay.showBadge(context,0,
					totalCount, 46, false);
		}
	}

}
