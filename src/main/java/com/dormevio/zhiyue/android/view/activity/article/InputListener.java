package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputPanel;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;

/**
 * Sends from the forum screen's comment bar go through its comment panel, which posts the text
 * with any picked images, or the recorded voice.
 */
class InputListener implements CommentInputView.CommentInputListener {
    final ArticleForumActivity activity;

    InputListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRecorded(String fileName, long duration, String text) {
        if (activity.commentView != null) {
            CommentInputPanel.sendVoice(activity.commentView, fileName, duration, text);
        }
    }

    @Override
    public void onTextSubmit(String text) {
        if (activity.commentView != null) {
            CommentInputPanel.sendText(activity.commentView);
        }
    }
}
