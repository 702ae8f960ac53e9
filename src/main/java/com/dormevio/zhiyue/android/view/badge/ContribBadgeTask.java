/*
 * Runnable that dispatches a BadgeTask built from a CommunityView.ContribCountLoader for the given
 * TextView to the application's home TaskDispatcher. It then reads the current user's cached
 * AppCounts and, when the contrib feedback reports messages, shows a badge with the contrib count.
 * Both calls use the same code 9.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.view.activity.community.CommunityView;

final class ContribBadgeTask implements Runnable {
	final Context context;
	final TextView contribView;

	ContribBadgeTask(Context context, TextView contribView) {
		this.context = context;
		this.contribView = contribView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		TaskDispatcher td = app.getHomeController();

		CommunityView.ContribCountLoader badge = new CommunityView.ContribCountLoader(this.context, this.contribView);
		td.dispatch(new BadgeTask(badge, 9));

		AppCounts appCounts = app.getModel().getAppCountsManager()
				.getAppCounts(app.getModel().getUserId());
		// If the counts or the contrib entry are missing, only the immediate badge is skipped; the
		// BadgeTask has already been dispatched.
		if (appCounts != null) {
			MyFeedback myFeedback = appCounts.getContrib();

			if (myFeedback != null) {

				if (myFeedback != null && !myFeedback.noMessage()){
					BadgeDisplay.showBadge(context,
							0, myFeedback.getContribCount(), 9, false);
				}
			}
		}

	}

}
