/*
 * Applies a like result to the activity. It re-enables the button and updates its look, marks
 * likeChanged, and copies the agreed flag to both the article and userStat. It then takes the
 * agree count from the returned article and refreshes the agree-user list. On a like, it shows the
 * activity's like hint once if one exists.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ActivityHintHelper;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;

import java.util.List;

class LikeResultHandler implements LikeController.LikeListener {
    final LikeClickListener3 owner;
    final View view;

    @Override
    public void onBegin() {
    }

    LikeResultHandler(LikeClickListener3 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLikeResult(boolean like, LikeResult result, Article article) {
        // Runs first on every result, so the button never stays disabled.
        this.view.setClickable(true);
        this.owner.activity.updateLikeButton(like);
        // The user list comes from the activity's article, while the count below comes from the
        // article passed in with the result.
        List<AgreeUser> users = this.owner.activity.article.getAgreeUsers();
        this.owner.activity.likeChanged = true;
        this.owner.activity.article.setAgreed(like);
        this.owner.activity.userStat.setAgreed(like);
        this.owner.activity.article.getStat().setAgrees(article.getStat().getAgrees());
        this.owner.activity.updateAgreeUsers(users, article.getStat().getAgrees());
        // Passes only when like is true, likeHint is non-null and the hint has not yet been shown.
        // Setting likeHintShown keeps it from showing again while that flag stays true.
        if (!(!like || this.owner.activity.likeHint == null || this.owner.activity.likeHintShown)) {
            this.owner.activity.likeHintShown = true;
            // Records which user triggered the hint.
            this.owner.activity.likedUserId = this.owner.activity.zhiyueModel.getUserId();
            if (this.owner.activity.likeHintView != null) {
                // The inline hint is hidden before the popup shows.
                this.owner.activity.likeHintView.setVisibility(View.GONE);
            }
            new ActivityHintHelper(this.owner.activity.getActivity()).show(this.owner.activity.likeHint);
        }
    }
}
