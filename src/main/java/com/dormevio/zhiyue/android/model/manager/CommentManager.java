/*
 * Fetches one page of an article's comments from the API and copies it into an ArticleComments
 * model. The next cursor, winners, likes, total and users pass through as they are, and the item
 * and hot lists are converted with ArticleBuilder.transform.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;

import org.apache.http.HttpException;

public class CommentManager {

    final ZhiyueApi api;
    final ArticleManager articleManager;

    public CommentManager(ZhiyueApi api, ArticleManager articleManager) {
        super();
        this.api = api;
        this.articleManager = articleManager;
    }

    /**
     * Synchronized on the manager, so concurrent calls run one at a time. An ApiException or
     * HttpException from the query reaches the caller before any model fields are set.
     */
    public synchronized ArticleComments getArticleComment(String cid, String next, int limit, String finger, int enableLivingComments, int count,
            boolean withHot, long before) throws ApiException, HttpException {
        ArticleComments articleComments = new ArticleComments();
        CommentBvos articleCommentsBvo = api.queryArticleComments(cid, next, limit, finger, enableLivingComments, count, withHot, before);

        articleComments.setNext(articleCommentsBvo.getNext());
        articleComments.setWinners(articleCommentsBvo.getWinners());
        articleComments.setLikes(articleCommentsBvo.getLikes());
        articleComments.setTotal(articleCommentsBvo.getTotal());
        // A null items or hot list stays null instead of becoming an empty list, so null and empty
        // remain distinct for callers.
        articleComments.setItems(articleCommentsBvo.getItems() == null ? null : ArticleBuilder.transform(articleCommentsBvo.getItems()));
        articleComments.setUsers(articleCommentsBvo.getUsers());
        articleComments.setHot(articleCommentsBvo.getHot() == null ? null : ArticleBuilder.transform(articleCommentsBvo.getHot()));
        return articleComments;
    }
}
