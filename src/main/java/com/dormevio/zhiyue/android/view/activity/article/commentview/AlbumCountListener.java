/*
 * Updates the comment input's album badge when the picker's selected-image count changes. A
 * positive count is shown as text in the badge. A count of zero or less hides the badge and the
 * footer image area, and switches the album icon back to its unselected drawable; the icon is
 * null-checked in case the layout has none.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

class AlbumCountListener implements AlbumPicker.OnCountChangedListener {
    final ArticleCommentInputController controller;
    final CommentInputView2 inputView;

    AlbumCountListener(ArticleCommentInputController controller, CommentInputView2 inputView) {
        this.controller = controller;
        this.inputView = inputView;
    }

    @Override
    public void onAlbumCountChanged(int oldCount, int newCount) {
        // For example, going from 0 to 2 shows "2", while going from 2 to 0 takes the else branch.
        if (newCount > 0) {
            inputView.albumCountView.setText("" + newCount);
            inputView.albumCountView.setVisibility(View.VISIBLE);
        } else {
            inputView.albumCountView.setVisibility(View.GONE);
            // 关闭相册背景
            inputView.footerView.setVisibility(View.GONE);
            if ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_unselect);
            }
        }
    }
}
