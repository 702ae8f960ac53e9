package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * A comment list that loads at once, offers a reply on each row when a reply listener is given,
 * and reloads on a pull: the list of an order item's (shop's) comments.
 */
public class CommentListController extends CommentList {

    public CommentListController(Activity activity, LoadMoreListView listView, View header, String articleId,
                                 UserInfo creator, CommentItemActions.CommentActionListener replyListener,
                                 CommentItemActions.CommentItemListener countListener, ArticleCommentListener audioPlayers,
                                 int sort, int pageType, String noDataText, String loadOverText, List<?> cmts,
                                 boolean showAgree, CommentAdapter.CommentAdapterCallback adapterCallback, int cmtAble) {
        super(activity, listView, header, articleId, creator, replyListener, countListener, audioPlayers, sort, pageType,
                noDataText, loadOverText, cmts, showAgree, true, null, replyListener != null, null, adapterCallback,
                false, true, cmtAble);
    }
}
