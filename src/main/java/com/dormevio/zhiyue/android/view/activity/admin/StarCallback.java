package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialogController;

/**
 * Starring succeeded: the menu item shows the new state. On failure the flag set before the dialog
 * is put back.
 */
class StarCallback implements LikeDialogController.LikeDialogListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final ImageView imageView;
    final TextView textView;

    StarCallback(TougaoPreviewActivity.MoreActionDialog holder, ImageView imageView, TextView textView) {
        this.holder = holder;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void success() {
        imageView.setSelected(true);
        textView.setText(holder.activity.getString(true ? R.string.forum_star_cancel : R.string.forum_star));
    }

    @Override
    public void fail() {
        holder.starred = !true;
    }
}
