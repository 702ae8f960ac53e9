package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Deletes a comment in the background.
 */
public class DeleteCommentTask {

    /** Hears the server's reply to the deletion. */
    public interface CommentDeleteCallback {
        void handle(Exception e, ActionMessage message);
    }
}
