/*
 * Receives the loaded contact for TougaoActivity. An exception shows the error, and a null contact
 * shows load_contact_failed; both reset contactAddText to the add label. A loaded contact switches
 * the label to the edit label and copies name, address and tel into the activity.
 * TougaoContactCheckListener later reads tel to decide whether mark can become 1.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

class TougaoContactLoadCallback implements ContactLoader.ContactCallback {
    final TougaoActivity activity;

    TougaoContactLoadCallback(TougaoActivity tougaoActivity) {
        this.activity = tougaoActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onContactLoaded(Exception exception, Contact contact) {
        if (exception != null) {
            ToastUtils.showError(this.activity.getActivity(), exception);
            this.activity.contactAddText.setText("添加");
        } else if (contact == null) {
            this.activity.showMessage(this.activity.getString(R.string.load_contact_failed));
            this.activity.contactAddText.setText("添加");
        } else {
            this.activity.contactAddText.setText("修改");
            this.activity.name = contact.getName();
            this.activity.address = contact.getAddress();
            this.activity.tel = contact.getPhone();
        }
    }
}
