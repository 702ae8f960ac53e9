/*
 * Mirrors text typed in the comment input view into the activity's comment field. Non-empty text
 * hides the hint and the icon and sets commentPlaceholderHidden2, while empty text leaves it to
 * updateCommentHint to decide what to show. Nothing happens once the host activity is null,
 * destroyed or finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;

class CommentTextListener implements CommentInputView.InputViewListener {

    final ArticleForumActivity activity;

    CommentTextListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged(CharSequence content) {
        if (activity.getActivity() == null || activity.getActivity().isDestroyed() || activity.getActivity().isFinishing()) {
            return;
        }
        if (content.length() > 0) {
            activity.commentPlaceholderHidden2 = true;
            activity.commentEdit.setText(content);

            activity.commentHint.setVisibility(View.GONE);
            activity.commentIcon.setVisibility(View.GONE);
        } else {
            activity.updateCommentHint();
        }
    }
}
