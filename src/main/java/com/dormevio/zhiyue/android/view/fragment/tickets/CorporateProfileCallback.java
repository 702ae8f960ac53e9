/*
 * Callback for LoadCorporateProfileTask that fills the ticket form's shop name from the loaded
 * corporate profile. It writes straight into the fragment's package-private shopNameView, and only
 * while that field is still blank, so text the user typed or that came from the arguments is kept.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;

class CorporateProfileCallback implements LoadCorporateProfileTask.LoadCallback {

    private static final String TAG ="TicketCreateInformationFragment";
    final TicketCreateInformationFragment fragment;

    CorporateProfileCallback(TicketCreateInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void onLoaded(Exception e, VoCorporateProfile profile) {
        try {
            // A load error, a null profile or a profile without a corporate leaves the field
            // untouched.
            if ((e == null) && (profile != null)
                    && (profile.getCorporate() != null)) {
                if (StringUtils.isBlank(fragment.shopNameView.getText().toString())) {
                    // The short name wins over the full name; if both are blank nothing is
                    // written.
                    if (StringUtils.isNotBlank(profile.getCorporate()
                            .getShortName())) {
                        fragment.shopNameView
                                .setText(profile.getCorporate()
                                        .getShortName());
                    } else if (StringUtils.isNotBlank(profile.getCorporate()
                            .getName())) {
                        fragment.shopNameView
                                .setText(profile.getCorporate().getName());
                    }
                }
            }
        } catch (Exception e2) {
            // Any failure here, such as the view not existing yet, is logged and swallowed.
            Logger.e(TAG, "loadCorporateProfile error ", e2);
        }

    }
}
