/*
 * Runnable that, for a signed-in user, reads the view-me icon string from the cached AppCounts
 * user extension and dispatches a BadgeTask for the avatar pile with code 37. When that string is
 * not blank, it shows a badge with first argument 2, value 1 and code 37.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

final class ViewMeIconsBadgeTask implements Runnable {
	final Context context;
	final AvatarPileUpView avatarView;

	ViewMeIconsBadgeTask(Context context, AvatarPileUpView avatarView) {
		this.context = context;
		this.avatarView = avatarView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		ZhiyueModel zhiyueModel = app.getModel();
		if (zhiyueModel.isUserAnonymous()) {
			return;
		}

		// Keeps this empty default when the counts or the user extension are missing.
		String viewMeIcons = "";
		AppCounts appCounts = zhiyueModel.getAppCountsManager().getAppCounts(
				zhiyueModel.getUserId());
		if (appCounts != null && appCounts.getUserExt() != null) {
			viewMeIcons = appCounts.getUserExt()
					.getViewMeIcons();
		}

		TaskDispatcher td = app.getHomeController();
		td.dispatch(new BadgeTask(new AvatarViewWrapper(avatarView), 37));

		if (StringUtils.isNotBlank(viewMeIcons)) {
			BadgeDisplay.showBadge(context,2,
					1, 37, false);
		}
	}

}
