package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

/**
 * Releases the bitmaps of the more-action menu's view whenever the menu is dismissed.
 */
class MoreActionDismissListener implements DialogInterface.OnDismissListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final View view;

    MoreActionDismissListener(TougaoPreviewActivity.MoreActionDialog holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BitmapRecycler.releaseView(view);
    }
}
