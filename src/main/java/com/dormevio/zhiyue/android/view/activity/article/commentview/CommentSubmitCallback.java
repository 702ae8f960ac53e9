/*
 * Receives finished input from CommentInputView and turns it into comment submissions on the
 * controller. Voice input is stored in the controller's audio fields and handed to submitComment.
 * Text input is checked and published here as a TextCommentDraft through ArticlePublishTask, with
 * CommentRequestCallback making the request.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.NotificationManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class CommentSubmitCallback implements CommentInputView.CommentInputListener {
    final CommentInputController controller;

    CommentSubmitCallback(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onVoiceRecorded(String fileName, long duration, String text) {
        // These fields must be set before submitComment, which reads them to build the audio
        // draft.
        this.controller.audioFile = fileName;
        this.controller.duration = duration;
        this.controller.text = text;
        this.controller.inputType = 1;
        this.controller.submitComment();
    }

    @Override
    public void onTextSubmit(String text) {
        this.controller.inputType = 0;
        if (this.controller.checkLoginAndBind()) {
            // A listener that is not ready ends the call early, so the view stays as it is and the
            // reply target is kept.
            if (this.controller.readyListener != null && !this.controller.readyListener.isReady()) {
                return;
            }
            if (!LoginChecker.isRestricted(this.controller.zhiyueModel.getUser(), this.controller.activity)) {
                TextCommentDraft draft = new TextCommentDraft(System.currentTimeMillis(), this.controller.replyMeta.articleId, this.controller.replyMeta.articleItemId, this.controller.replyMeta.commentId, text, false, 0, this.controller.commentType);
                draft.setEntry(this.controller.getEntry());
                ZhiyueApplication application = (ZhiyueApplication) this.controller.activity.getApplicationContext();
                new ArticlePublishTask(this.controller.zhiyueModel, draft, this.controller.activity, application.getDraftService(), (NotificationManager) application.getSystemService("notification"), false, application.getDownloadManager(), new CommentRequestCallback(this, draft)).execute(new Void[0]);
            }
        }
        // Failed login or restriction checks still reach here: the view hides, CPC state is
        // reported against the current target, and only then is the target reset to the default.
        this.controller.setVisible(false);
        this.controller.reportCpcState();
        this.controller.replyMeta = this.controller.defaultReplyMeta;
    }
}
