/*
 * Supplies the network step for a text comment to ArticlePublishTask and routes its outcome back
 * to the controller's listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class CommentRequestCallback implements ArticlePublishTask.ActionCallback {
    final CommentSubmitCallback submitCallback;
    final TextCommentDraft draft;

    CommentRequestCallback(CommentSubmitCallback submitCallback, TextCommentDraft draft) {
        this.submitCallback = submitCallback;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean finished, ActionMessage response) {
        // Results are dropped when no ActionListener is set. The listener gets the message first
        // and the flag second, the reverse of this method's parameters.
        if (this.submitCallback.controller.actionListener != null) {
            this.submitCallback.controller.actionListener.onResult(response, finished);
        }
    }

    @Override
    public ActionMessage request() throws HttpException, ApiException {
        // Posts through the controller's model using the draft's fields. The area ID is read from
        // the controller at request time, and the sixth argument is passed as an empty string.
        return this.submitCallback.controller.zhiyueModel.commentArticle(this.draft.getArticleId(), this.draft.getArticleItemId(), this.draft.getCommentId(), this.draft.getPostText(), this.draft.isShare(), "", this.draft.getCommentType(), this.submitCallback.controller.areaId, this.draft.getEntry());
    }
}
