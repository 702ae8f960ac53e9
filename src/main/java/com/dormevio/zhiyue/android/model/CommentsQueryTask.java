/*
 * Fetches one page of replies to a comment. query asks the model's API for the replies to
 * commentId, starting at the cursor next and twenty at a time. It stores them in the result holder
 * that the paged-load base class hands in.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class CommentsQueryTask extends PagedLoadTask<ArticleComments> {
    final ZhiyueModel zhiyueModel;
    final String commentId;
    final String next;

    CommentsQueryTask(ZhiyueModel model, String commentId, String next) {
        this.zhiyueModel = model;
        this.commentId = commentId;
        this.next = next;
    }

    @Override
    protected void query(PagedLoadTask<ArticleComments>.QueryResult queryResult) throws Exception {
        queryResult.result = this.zhiyueModel.zhiyueApi.loadCommentReplies(this.commentId, this.next, "20");
    }
}
