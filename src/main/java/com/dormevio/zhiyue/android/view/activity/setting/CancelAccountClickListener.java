/*
 * Preference click handler that opens the account cancellation page through WebPageLauncher, with
 * the title from the cancel_account string and the address from
 * ImageUrlBuilder.CANCEL_ACCOUNT_URL.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

class CancelAccountClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;

    CancelAccountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The title is resolved at click time, and the flag and null arguments match those of the
        // other page-launching listeners in this package.
        WebPageLauncher.launch(activity.getActivity(), activity.getActivity().getString(R.string.cancel_account),
                ImageUrlBuilder.CANCEL_ACCOUNT_URL, false, false, null, true);
        return true;
    }
}
