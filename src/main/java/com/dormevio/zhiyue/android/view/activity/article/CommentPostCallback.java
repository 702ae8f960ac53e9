/*
 * Applies the result of posting a comment to the forum activity. It puts the new comment into the
 * list, raises the comment count on success and resets the comment input. The sort order decides
 * whether the comment comes from the returned CommentBvo or from JSON in the message extra. The
 * commented flag is set whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.event.AgreeEvent;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

import io.rong.eventbus.EventBus;

class CommentPostCallback implements CommentInputController.ActionListener {

    final ArticleForumActivity forumActivity;

    CommentPostCallback(ArticleForumActivity activity) {
        this.forumActivity = activity;
    }

    @Override
    public void onResult(ActionMessage am, boolean success) {
        // With sort 1 the comment is built from the response object and appended; any other sort
        // parses the extra field and inserts it.
        if (forumActivity.sort == 1) {
            CommentBvo cbvo = am.getCommentBvo();
            if (cbvo != null) {
                ArticleComment comment = ArticleBuilder.transform(cbvo);
                if (comment != null) {
                    comment.setUser(new UserInfo(forumActivity.currentUser));
                }
                forumActivity.commentList.addComment(comment);
            } else {
                // No comment object came back, so the whole list is reloaded instead.
                forumActivity.commentList.refresh();
            }
        } else {
            if (StringUtils.isNotEmpty(am.getExtra())) {
                ArticleComment comment;
                try {
                    // A parse or insert failure is swallowed, leaving the list as it was; an empty
                    // extra skips this branch entirely.
                    comment = JsonParser.parse(am.getExtra(), ArticleComment.class);
                    if (comment != null) {
                        comment.setUser(new UserInfo(forumActivity.currentUser));
                    }
                    forumActivity.commentList.insertComment(comment);
                } catch (Exception ignored) {
                }
            }
        }

        forumActivity.commented = true;

        if (success) {
            forumActivity.onPreCreateHook();
            if (forumActivity.articleStat != null) {
                // Counts from the stored stat plus one, so 7 becomes 8. The same value goes to the
                // card's article stat and to the on-screen count. When the article has a stat, it
                // also goes into an AgreeEvent posted with -1 as its third argument.
                int count = forumActivity.articleStat.getCommentCount() + 1;
                forumActivity.cardMetaAtom.getArticle().getStat().setCommentCount(count);
                forumActivity.setCommentCount(count);
                if (forumActivity.article.getStat() != null)
                    EventBus.getDefault().post(new AgreeEvent(forumActivity.article.getId(), forumActivity.article.getItemId(), -1, count));
            }
        }

        forumActivity.commentView.commentBar.setLoading(false);
        forumActivity.commentInputView.reset();
        forumActivity.onCommentBarClick();
    }
}
