/*
 * Contact save callback used before publishing. It shows the header progress bar when the save
 * begins and hides it when the save completes. It reports an exception as a toast and a missing
 * contact as a save error, and publishes only when a contact comes back with no error.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

class TougaoSaveCallback implements ContactLoader.ContactCallback{

    TougaoSaveCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(Exception e, Contact contact) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An error ends the flow here, so nothing is published.
        if (e != null) {
            ToastUtils.showException(activity.getActivity(), e);
            return;
        }

        if (contact == null) {
            activity.showError(activity.getString(R.string.save_contact_failed));
            return;
        }

        activity.publish();

    }
}
