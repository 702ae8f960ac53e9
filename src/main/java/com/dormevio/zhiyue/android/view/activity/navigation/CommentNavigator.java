package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;

import java.util.List;

/**
 * Opens an article's comments page (CommentActivity) for a result, with the article's ids and its
 * comment count, and reads them back.
 */
public class CommentNavigator {

    static final String EXTRA_ARTICLE_ID = "articleId";
    static final String EXTRA_ARTICLE_ITEM_ID = "articleItemId";
    static final String EXTRA_COMMENT_COUNT = "commentCount";
    static final String EXTRA_FROM_LIKE = "fromLike";

    /**
     * comments and userStat are what the article page already shows; the page loads its own list.
     */
    public static void openCommentsPage(Activity activity, List<ArticleComment> comments, UserStat userStat,
                                        String articleId, String articleItemId, ArticleStat stat,
                                        boolean fromLike, int requestCode) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ARTICLE_ITEM_ID, articleItemId);
        intent.putExtra(EXTRA_COMMENT_COUNT, stat == null ? 0 : stat.getCommentCount());
        intent.putExtra(EXTRA_FROM_LIKE, fromLike);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ID);
    }

    public static String getArticleItemId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ITEM_ID);
    }

    public static int getCommentCount(Intent intent) {
        return intent.getIntExtra(EXTRA_COMMENT_COUNT, 0);
    }
}
