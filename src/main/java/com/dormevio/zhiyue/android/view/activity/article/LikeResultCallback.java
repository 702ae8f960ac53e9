/*
 * Applies the outcome of a like or unlike on the article. It re-enables the clicked view and
 * stores the agreed flag on the activity, the article and the user stat. It then logs an
 * event-info record, updates the agree count and layout, may show a red-packet hint once, and
 * posts an AgreeEvent. The agree count is taken from the article passed in by LikeController,
 * while every other value comes from the activity's own article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.event.AgreeEvent;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ActivityHintHelper;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.util.List;

class LikeResultCallback implements LikeController.LikeListener {

    final ArticleForumActivity activity;
    /**
     * The view that started the like; it is made clickable again when the result arrives.
     */
    final View view;

    LikeResultCallback(ArticleForumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLikeResult(boolean isAgreed, LikeResult result, Article article) {
        view.setClickable(true);
        activity.setNeedRefresh(isAgreed);
        // Agree users are read before the agreed flag changes and are passed to setAgreeLayout
        // further down.
        List<AgreeUser> agreeUsers = activity.article.getAgreeUsers();
        activity.isAgreed = isAgreed;

        activity.article.setAgreed(isAgreed);
        activity.userStat.setAgreed(isAgreed);
        // Both branches build the same record under action "10010" with the agree stat "7"; only
        // the data action differs, "1" for a like and "2" for an unlike.
        if (isAgreed) {
            activity.initEiBeans();
            activity.eiSource.setClipId(activity.article != null ? activity.article.getClipId() : "");
            activity.eiSource.setItemId(activity.article != null ? activity.article.getItemId() : "");
            // Subject id and tab are set only when present, so missing subject data leaves those
            // fields as initEiBeans left them.
            if (activity.article != null && activity.article.getSubjectInfo() != null) {
                activity.eiSource.setSbId(activity.article.getSubjectInfo().getSubjectId());
            }
            if (activity.mixFeedItemBvo != null && activity.mixFeedItemBvo.getSubject() != null &&
                    !TextUtils.isEmpty(activity.mixFeedItemBvo.getSubject().getSort())) {
                activity.eiSource.setTab(activity.mixFeedItemBvo.getSubject().getSort());
            }
            activity.eiData.setAction("1");
            activity.eventInfo.setD(activity.eiData);
            activity.eventInfo.setS(activity.eiSource);
            activity.eiSt.setAgree("7");
            activity.eventInfo.setSt(activity.eiSt);

            new ActionLogger().logEventInfo("10010", new Gson().toJson(activity.eventInfo));
        } else {
            activity.initEiBeans();
            activity.eiSource.setClipId(activity.article != null ? activity.article.getClipId() : "");
            activity.eiSource.setItemId(activity.article != null ? activity.article.getItemId() : "");
            if (activity.article != null && activity.article.getSubjectInfo() != null) {
                activity.eiSource.setSbId(activity.article.getSubjectInfo().getSubjectId());
            }
            if (activity.mixFeedItemBvo != null && activity.mixFeedItemBvo.getSubject() != null &&
                    !TextUtils.isEmpty(activity.mixFeedItemBvo.getSubject().getSort())) {
                activity.eiSource.setTab(activity.mixFeedItemBvo.getSubject().getSort());
            }
            activity.eiData.setAction("2");
            activity.eventInfo.setD(activity.eiData);
            activity.eventInfo.setS(activity.eiSource);
            activity.eiSt.setAgree("7");
            activity.eventInfo.setSt(activity.eiSt);

            new ActionLogger().logEventInfo("10010", new Gson().toJson(activity.eventInfo));
        }

        // The count from the returned article overrides the local one, so if the server reports 12
        // agrees the layout shows 12 whatever the local count was.
        activity.article.getStat().setAgrees(article.getStat().getAgrees());
        activity.setAgreeLayout(agreeUsers, article.getStat().getAgrees());
        // redPacketFlag limits the red-packet hint to the first like in this activity; later likes
        // skip it, and no hint appears without an agreeRedPacket.
        if (isAgreed && activity.agreeRedPacket != null && !activity.redPacketFlag) {
            activity.redPacketFlag = true;
            activity.redPacketUserId = activity.zhiyueModel.getUserId();
            if (activity.redPacketView != null) {
                activity.redPacketView.setVisibility(View.GONE);
            }
            ActivityHintHelper hintHelper = new ActivityHintHelper(activity.getActivity());
            hintHelper.show(activity.agreeRedPacket);
        }
        // With no stat the event carries a count of 1; both branches pass -1 as the last argument.
        if (activity.article.getStat() != null) {
            EventBus.getDefault().post(new AgreeEvent(activity.article.getId(), activity.article.getItemId(), activity.article.getStat().getAgrees(), -1));
        } else {
            EventBus.getDefault().post(new AgreeEvent(activity.article.getId(), activity.article.getItemId(), 1, -1));
        }
    }
}
