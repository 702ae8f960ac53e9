/*
 * Receives the result of loading the user's contact for the auto-save screen. An exception shows
 * the error, and a null contact shows the load_contact_failed message. In both of those cases the
 * action text is reset to the add label. A loaded contact is copied into the activity's name,
 * address and tel fields and then passed to updateContact with false.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

class TougaoAutoSaveContactLoadCallback implements ContactLoader.ContactCallback {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveContactLoadCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    /**
     * Nothing is shown when loading starts.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void onContactLoaded(Exception exception, Contact contact) {
        if (exception != null) {
            ToastUtils.showError(this.activity.getActivity(), exception);
            this.activity.contactActionText.setText("添加");
        } else if (contact == null) {
            this.activity.showMessage(this.activity.getString(R.string.load_contact_failed));
            this.activity.contactActionText.setText("添加");
        } else {
            // Setting tel here lets the contact switch listener accept turning the contact on.
            this.activity.name = contact.getName();
            this.activity.address = contact.getAddress();
            this.activity.tel = contact.getPhone();
            this.activity.updateContact(false, this.activity.name, this.activity.address, this.activity.tel);
        }
    }
}
