/*
 * Opens the user's inform (complaint) page in the web view when the model's user carries one,
 * titled with the complaint string.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

/**
 * Opens the feedback (complaint) page the server names for the user, as the app settings do.
 */
class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final AppSquareSettingActivity activity;

	FeedbackClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		// Any missing link in the chain, from no user to an empty URL, leaves the tap doing
		// nothing, though it is still reported as handled.
		if (user != null && user.getAdminUrls() != null && StringUtils.isNotEmpty(user.getAdminUrls().getInformUrl())) {
			WebPageLauncher.open(activity, user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
		}
		return true;
	}
}
