package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;

/**
 * Sends both voice and text input through the preview's comment bar, once it exists.
 */
class CommentSendListener implements CommentInputView.CommentInputListener {
    final TougaoPreviewActivity activity;

    CommentSendListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRecorded(String fileName, long duration, String text) {
        if (activity.commentBar != null) {
            activity.commentBar.onSubmitClick();
        }
    }

    @Override
    public void onTextSubmit(String text) {
        if (activity.commentBar != null) {
            activity.commentBar.onSubmitClick();
        }
    }
}
