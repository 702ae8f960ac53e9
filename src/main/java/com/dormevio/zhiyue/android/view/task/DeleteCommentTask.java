package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Deletes one of the user's comments in the background. Setting the callback sends the request;
 * the server's reply (code 0 when deleted) goes to the callback.
 */
public class DeleteCommentTask {

    /** Hears the server's reply to the deletion. */
    public interface CommentDeleteCallback {
        void handle(Exception e, ActionMessage message);
    }

    final ZhiyueModel model;
    final String commentId;
    private boolean started;

    public DeleteCommentTask(ZhiyueModel model, String commentId) {
        this.model = model;
        this.commentId = commentId;
    }

    /** Sends the deletion (once) and reports its reply to callback. */
    public DeleteCommentTask setCallback(final CommentDeleteCallback callback) {
        if (started) {
            return this;
        }
        started = true;
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return model.userRemoveComment(commentId);
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                if (callback != null) {
                    callback.handle(e, result);
                }
            }
        });
        return this;
    }
}
