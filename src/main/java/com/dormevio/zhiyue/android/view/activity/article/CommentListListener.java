package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentList;

import java.util.List;

/**
 * After each page of comments: the "all comments" title shows only with comments, and the first
 * page's hot comments fill the hot list.
 */
class CommentListListener implements CommentList.LoadListener {
    final ArticleForumActivity activity;

    CommentListListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsLoaded(List<ArticleComment> comments, List<ArticleComment> topComments, int totalCount) {
        if (activity.isFinishing()) {
            return;
        }
        View allTitle = activity.findViewById(R.id.lay_all_comment_tag);
        if (allTitle != null) {
            allTitle.setVisibility(comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);
        }
        if (topComments != null) {
            activity.setHotComments(topComments);
        }
    }
}
