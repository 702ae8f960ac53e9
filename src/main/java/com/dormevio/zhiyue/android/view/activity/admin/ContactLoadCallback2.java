/*
 * Callback for a contact load that toggles the header progress indicator and, on success, stores
 * the contact in the activity and fills in the phone field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

/**
 * 联系人加载 回调
 */
class ContactLoadCallback2 implements ContactLoader.ContactCallback{
    final TougaoContactEditActivity activity;

    ContactLoadCallback2(TougaoContactEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(Exception e, Contact result) {
        // The indicator is hidden before any branch runs, so it also clears on error.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if(e != null){
            ToastUtils.showError(activity.getActivity(), e);
        }else if(result == null && activity.needContact) {
            activity.showNotice(activity.getString(R.string.load_contact_failed));
        }else if(result != null) {
            activity.contact = result;
            activity.telEdit.setText(result.getPhone());
        }
    }
}
