/*
 * Applies a finished like or unlike to the link activity. It re-enables the like button, records
 * the agreed state on the activity, the article and the user stat, copies the agree count from the
 * returned article, and redraws the agree layout. A like can also show the agree red packet, at
 * most once per activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ActivityHintHelper;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;

import java.util.List;

class LikeResultCallback2 implements LikeController.LikeListener {
    final LikeClickListener2 outer;
    final View view;

    LikeResultCallback2(LikeClickListener2 outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onLikeResult(boolean isLike, LikeResult likeResult, Article article) {
        // 还原按钮的可点击性
        this.view.setClickable(true);
        outer.activity.setNeedRefresh(isLike);
        // Read from the activity's own article, not the returned one, and then passed to
        // setAgreeLayout together with the returned count.
        List<AgreeUser> users = outer.activity.article.getAgreeUsers();
        outer.activity.isAgreed = isLike;
        // 更新文章对象的赞状态
        outer.activity.article.setAgreed(isLike);
        // 更新用户统计的赞状态
        outer.activity.userStat.setAgreed(isLike);
        // 更新文章对象的赞人数
        outer.activity.article.getStat().setAgrees(article.getStat().getAgrees());
        // 更新赞视图
        outer.activity.setAgreeLayout(users, article.getStat().getAgrees());
        // Only reached on a like when a red packet exists and has not been shown yet. The flag is
        // set first, so later likes skip this block.
        if (isLike && outer.activity.agreeRedPacket != null && !outer.activity.redPacketFlag) {
            outer.activity.redPacketFlag = true;
            outer.activity.redPacketUserId = outer.activity.zhiyueModel.getUserId();
            if (outer.activity.redPacketView != null) {
                outer.activity.redPacketView.setVisibility(View.GONE);
            }
            ActivityHintHelper activityHintHelper = new ActivityHintHelper(outer.activity.getActivity());
            activityHintHelper.show(outer.activity.agreeRedPacket);
        }
    }

    /**
     * Nothing is done when the request begins.
     */
    @Override
    public void onBegin() {
    }
}
