/*
 * Receives the outcome of a like and redraws the agree-user list from the returned article,
 * passing its agree users, its agree count and the fixed value 6. The ding flag and the response
 * are not read. The article and its stat must be non-null, or the call throws.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;

import java.util.List;

class LikeResultListener implements LikeController.LikeListener {

    private final LikeClickListener clickListener;

    LikeResultListener(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLikeResult(boolean ding, LikeResult resultResponse, Article article) {
        List<AgreeUser> favoriteUsers = article.getAgreeUsers();
        clickListener.activity.refreshAgreeUsers(favoriteUsers, article.getStat().getAgrees(), 6);
    }
}
