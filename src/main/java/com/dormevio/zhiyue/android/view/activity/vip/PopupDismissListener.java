/*
 * Restores the activity window to full opacity, alpha 1.0, when the header's popup is dismissed.
 * The attributes are read, changed and written back with setAttributes so that the window applies
 * them.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OtherUserInfoHeaderView parent;

    PopupDismissListener(OtherUserInfoHeaderView otherUserInfoHeaderView) {
        this.parent = otherUserInfoHeaderView;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.parent.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.parent.activity.getWindow().setAttributes(attributes);
    }
}
