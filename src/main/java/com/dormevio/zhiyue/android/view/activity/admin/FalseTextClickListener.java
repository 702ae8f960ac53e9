package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

/**
 * The placeholder comment bar was tapped: the real comment bar and keyboard come up.
 */
class FalseTextClickListener implements View.OnClickListener {
    final TougaoPreviewActivity activity;

    FalseTextClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCommentKeyboardVisible(true);
    }
}
