/*
 * Handles the share button on an article page. It starts sharing unless the article is still
 * loading, and in both cases it fills the activity's event beans and logs the click as JSON.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;

class ShareEventClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareEventClickListener(final ArticleForumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isLoading) {
            // While loading, only a toast is shown, but the click is still logged below.
            activity.showToast("正在获取文章请稍后");
        }else {
            KeyboardUtils2.hideKeyboard(v, v.getContext(), true);
            activity.onShareClick2();
        }
        // The beans are reset through initEiBeans before being filled. A null article yields empty
        // clip and item ids.
        activity.initEiBeans();
        activity.eiSource.setbType("20002");
        activity.eiSource.setCe("detail_p");
        activity.eiData.setClipId(activity.article != null ? activity.article.getClipId() : "");
        activity.eiData.setItemId(activity.article != null ? activity.article.getItemId() : "");
        activity.eiData.setCc("a_s_b");
        activity.eventInfo.setD(activity.eiData);
        activity.eventInfo.setS(activity.eiSource);
        activity.eventInfo.setT("900002");
        ActionLogger logger = new ActionLogger();
        logger.logOriginClick("10008", new Gson().toJson(activity.eventInfo));

    }
}
