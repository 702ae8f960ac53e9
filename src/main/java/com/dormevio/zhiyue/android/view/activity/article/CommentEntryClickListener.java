/*
 * Handles a click on the comment entry. It resets the comment input, then logs an event-info
 * record of type "900002" with cc "c_l" under action "10008". Finally it replaces the sticky
 * ArticleTabEvent with a new one of code 55 that carries the clip id, subject id, sort tab and
 * feed item type.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.event.ArticleTabEvent;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

class CommentEntryClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    CommentEntryClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetCommentInput(false, false);

        // eiSource, eiData and eventInfo are activity fields shared with other handlers, so each
        // handler calls initEiBeans and fills them again before it logs.
        activity.initEiBeans();
        activity.eiSource.setbType("20002");
        activity.eiSource.setCe("detail_p");

        activity.eiData.setClipId(activity.article != null ? activity.article.getClipId() : "");
        activity.eiData.setItemId(activity.article != null ? activity.article.getItemId() : "");
        activity.eiData.setCc("c_l");

        activity.eventInfo.setD(activity.eiData);
        activity.eventInfo.setS(activity.eiSource);
        activity.eventInfo.setT("900002");

        new ActionLogger().logEventInfo("10008", new Gson().toJson(activity.eventInfo));
        // The old sticky event is removed first, so a subscriber that registers later gets only
        // the event posted below.
        EventBus.getDefault().removeStickyEvent(ArticleTabEvent.class);
        // Each value falls back to an empty string when the feed item, its subject or the field
        // itself is missing or empty, so the event never carries null for these; a null article
        // likewise gives an empty clip id.
        String subjectId = activity.mixFeedItemBvo != null && activity.mixFeedItemBvo.getSubject() != null && !TextUtils.isEmpty(activity.mixFeedItemBvo.getSubject().getSubjectId()) ? activity.mixFeedItemBvo.getSubject().getSubjectId() : "";
        String sortTabString = activity.mixFeedItemBvo != null && activity.mixFeedItemBvo.getSubject() != null && !TextUtils.isEmpty(activity.mixFeedItemBvo.getSubject().getSort()) ? activity.mixFeedItemBvo.getSubject().getSort() : "";
        String type = activity.mixFeedItemBvo != null && !TextUtils.isEmpty(activity.mixFeedItemBvo.getType()) ? activity.mixFeedItemBvo.getType() : "";
        EventBus.getDefault().postSticky(new ArticleTabEvent(55, activity.article != null ? activity.article.getClipId() : "", subjectId, sortTabString, type));
    }
}
