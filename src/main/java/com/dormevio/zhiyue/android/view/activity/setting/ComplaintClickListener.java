/*
 * Preference click handler that opens the current user's inform URL as a web page titled with the
 * complaint string.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

class ComplaintClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    ComplaintClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // Each link in the chain is checked in order: with no user, no admin URLs, or an empty
        // inform URL the click does nothing, yet it still returns true and counts as handled.
        if(user != null && user.getAdminUrls() != null && StringUtils.isNotEmpty(user.getAdminUrls().getInformUrl())){
            WebPageLauncher.open(activity, user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
        }
        return true;
    }
}
