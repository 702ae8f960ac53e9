/*
 * Share-dialog listener whose onShareResult does nothing, so share results from the gallery dialog
 * are dropped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class ShareDialogNoopListener implements ShareDialog.ShareDialogListener {
    final GalleryMoreClickListener moreListener;

    ShareDialogNoopListener(GalleryMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public void onShareResult(String shareId) {
    }
}
