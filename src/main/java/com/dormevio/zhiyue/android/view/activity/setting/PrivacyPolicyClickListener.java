/*
 * Preference click handler that opens the privacy policy page through WebPageLauncher, with the
 * title and URL both read from string resources, so each can differ by locale.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    PrivacyPolicyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returns true after launching, so the preference does not run its default click handling.
        WebPageLauncher.launch(activity.getActivity(), activity.getActivity().getString(R.string.privacy_policy),
                activity.getActivity().getString(R.string.privacy_url), false, false, null, true);
        return true;
    }
}
