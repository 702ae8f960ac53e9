package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputPanel;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;

/**
 * Sends the preview's comment bar input through its controller: the text with any picked images,
 * or the recorded voice, once the controller exists.
 */
class CommentSendListener implements CommentInputView.CommentInputListener {
    final TougaoPreviewActivity activity;

    CommentSendListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRecorded(String fileName, long duration, String text) {
        if (activity.commentBar != null) {
            CommentInputPanel.sendVoice(activity.commentBar, fileName, duration, text);
        }
    }

    @Override
    public void onTextSubmit(String text) {
        if (activity.commentBar != null) {
            CommentInputPanel.sendText(activity.commentBar);
        }
    }
}
