/*
 * Callback for a contact save on the contact-edit screen. It shows the header progress while
 * saving. On success it hides the keyboard for the name, phone and address fields, returns the
 * saved contact to the caller through a RESULT_OK intent and finishes the screen. An error shows a
 * toast, and a null contact shows a save-failed notice; in both cases the screen stays open.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

/**
 * 通讯录保存 回调
 */
class ContactSaveCallback implements ContactLoader.ContactCallback{
    final TougaoContactEditActivity activity;

    ContactSaveCallback(TougaoContactEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(Exception e, Contact contact) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else if (contact == null) {
            activity.showNotice(activity.getString(R.string.save_contact_failed));
        } else {
            // Each of the three input fields is passed to hideKeyboard before the screen finishes.
            KeyboardUtils2.hideKeyboard(activity.findViewById(R.id.text_name), activity.getActivity(), true);
            KeyboardUtils2.hideKeyboard(activity.findViewById(R.id.text_tel), activity.getActivity(), true);
            KeyboardUtils2.hideKeyboard(activity.findViewById(R.id.text_address), activity.getActivity(), true);
            // The result intent carries the returned contact's name, address and phone, not the
            // values typed into the fields, together with needContact.
            activity.setResult(Activity.RESULT_OK, activity.buildResultIntent(activity.needContact,
                    contact.getName(), contact.getAddress(), contact.getPhone()));
            activity.finish();
        }
    }
}
