/*
 * Preference click handler that opens the page at the mp_url resource, titled with the
 * vip_login_protocol string, through WebPageLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

class VipLoginProtocolClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    VipLoginProtocolClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The arguments after the URL match those of the other page-launching listeners, and the
        // handler returns true to consume the click.
        WebPageLauncher.launch(activity.getActivity(), activity.getActivity().getString(R.string.vip_login_protocol),
                activity.getActivity().getString(R.string.mp_url), false, false, null, true);
        return true;
    }
}
