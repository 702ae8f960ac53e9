/*
 * Restores the title arrow to its up image when the folder popup closes. This undoes the down
 * arrow set by FolderPopupClickListener.
 */
package com.imagepicker.activity;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

class FolderDismissListener implements PopupWindow.OnDismissListener {

    final FolderLoadRunnable parent;

    FolderDismissListener(FolderLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        // The activity is reached through the runnable that created the popup and then through
        // that runnable's owner.
        this.parent.owner.activity.titleArrow.setImageResource(R.drawable.imagepicker_icon_up_arrow);
    }
}
