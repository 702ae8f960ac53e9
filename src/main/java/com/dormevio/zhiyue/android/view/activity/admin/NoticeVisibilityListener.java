/*
 * Hides the add-image notice while the keyboard is shown and shows it again when the keyboard
 * hides; the view is looked up by id on every call.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

class NoticeVisibilityListener implements ImageGridPicker.KeyboardListener {

    final PublishActivity activity;

    NoticeVisibilityListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow() {
        activity.findViewById(R.id.notice_add_img).setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHide() {
        activity.findViewById(R.id.notice_add_img).setVisibility(View.VISIBLE);
    }
}
