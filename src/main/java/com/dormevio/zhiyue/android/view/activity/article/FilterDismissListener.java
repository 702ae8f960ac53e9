/*
 * When the dialog is dismissed, animates the arrow using isShowing(), which plays the close
 * animation once the dialog is no longer showing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

class FilterDismissListener implements DialogInterface.OnDismissListener {
    final CommentFilterBar bar;

    FilterDismissListener(CommentFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.bar.animateArrow(this.bar.filterDialog.isShowing());
    }
}
