/*
 * Receives the contact lookup result and stores the contact's phone in activity.tel, which
 * PhoneTextWatcher compares against the typed number; errors and missing contacts only notify the
 * user.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

class ContactLoadCallback3 implements ContactLoader.ContactCallback {
    final PostArticleActivity activity;

    ContactLoadCallback3(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLoaded(final Exception exception, final Contact contact) {
        // An exception wins over any contact value: the error toast is shown and tel keeps its
        // previous value.
        if (exception != null) {
            ToastUtils.showError(activity.getActivity(), exception);
            return;
        }

        if (contact == null) {
            activity.showMessage(activity.getString(R.string.load_contact_failed));
            return;
        }

        activity.tel = contact.getPhone();
    }
}
