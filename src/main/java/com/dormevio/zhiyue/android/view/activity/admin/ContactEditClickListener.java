package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * Opens the contact editor from a post form. The contact row stays disabled for a moment so a
 * double tap opens one editor only.
 */
class ContactEditClickListener implements View.OnClickListener {
    final BaseTougaoActivity activity;

    ContactEditClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contactLayout.setEnabled(false);
        activity.contactLayout.postDelayed(new TougaoEnableRunnable(this), 1000);
        TougaoContactEditActivity.startEditor(activity.getActivity(), 5);
        KeyboardUtils2.hideSoftInput(activity.contentEdit, activity.getActivity(), true);
        KeyboardUtils2.hideSoftInput(activity.titleEdit, activity.getActivity(), true);
    }
}
