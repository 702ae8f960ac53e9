package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialogController;

/**
 * Unstarring succeeded: the menu item shows the new state. On failure the flag set before the dialog
 * is put back.
 */
class UnstarCallback implements LikeDialogController.LikeDialogListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final ImageView imageView;
    final TextView textView;

    UnstarCallback(TougaoPreviewActivity.MoreActionDialog holder, ImageView imageView, TextView textView) {
        this.holder = holder;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void success() {
        imageView.setSelected(false);
        textView.setText(holder.activity.getString(false ? R.string.forum_star_cancel : R.string.forum_star));
    }

    @Override
    public void fail() {
        holder.starred = !false;
    }
}
