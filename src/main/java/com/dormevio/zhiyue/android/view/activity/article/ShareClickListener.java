/*
 * On click, scrolls the article to its comments, then logs an event-info record of type "900002"
 * with cc "c_b" under action "10008", using the article's clip and item ids or empty strings when
 * there is no article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;

class ShareClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    ShareClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToComment();

        // This fills the same shared beans as the comment entry click and differs from it only in
        // cc, "c_b" instead of "c_l".
        activity.initEiBeans();
        activity.eiSource.setbType("20002");
        activity.eiSource.setCe("detail_p");

        activity.eiData.setClipId(activity.article != null ? activity.article.getClipId() : "");
        activity.eiData.setItemId(activity.article != null ? activity.article.getItemId() : "");
        activity.eiData.setCc("c_b");

        activity.eventInfo.setD(activity.eiData);
        activity.eventInfo.setS(activity.eiSource);
        activity.eventInfo.setT("900002");

        new ActionLogger().logEventInfo("10008", new Gson().toJson(activity.eventInfo));
    }
}
