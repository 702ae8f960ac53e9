/*
 * Runnable that dispatches a BadgeTask for the button to the home TaskDispatcher, wrapped with the
 * value 99 and passed code 4 and the caller's badgeType. For a signed-in user, it then shows the
 * user-message badge from the cached AppCounts.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.Button;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;

final class UserMessageBadgeTask implements Runnable {
	final Context context;
	final Button badgeButton;
	final int badgeType;

	UserMessageBadgeTask(Context context, Button badgeButton, int badgeType) {
		this.context = context;
		this.badgeButton = badgeButton;
		this.badgeType = badgeType;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		ZhiyueModel zhiyueModel = app.getModel();
		TaskDispatcher td = app.getHomeController();
		// Dispatched before the anonymous check, so the button is registered even for anonymous
		// users.
		td.dispatch(new BadgeTask(new ButtonWrapper(
				this.badgeButton, 99), 4, null, this.badgeType));

		if (zhiyueModel.isUserAnonymous()) {
			return;
		}

		AppCounts appCounts = zhiyueModel.getAppCountsManager().getAppCounts(
				zhiyueModel.getUserId());
		// If the counts or their user entry are missing, the run ends with no badge shown.
		if (null == appCounts) {
			return;
		}
		UserMessageCount userMessageCount = appCounts.getUser();
		if (null == userMessageCount) {
			return;
		}

		BadgeDisplay.showUserMessageBadge(context, userMessageCount, false);
	}

}
