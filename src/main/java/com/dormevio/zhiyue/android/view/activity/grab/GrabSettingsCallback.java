package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * With the settings loaded the form shows, filled from the article if one was given; without
 * them the user is told and the form stays hidden.
 */
class GrabSettingsCallback implements AsyncQueryTask.ActionCallback<GrabSettingsMeta> {
    final ApplyGrabActivity activity;
    final Article article;

    GrabSettingsCallback(ApplyGrabActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onBegin() {
        activity.setContentVisible(false);
    }

    @Override
    public void handle(Exception e, GrabSettingsMeta settings, int count) {
        if (e != null || settings == null) {
            activity.showMessage(activity.getString(R.string.load_fail));
            return;
        }
        activity.grabSettings = settings;
        activity.fees = settings.getFees();
        activity.types = settings.getTypes();
        activity.setContentVisible(true);
        activity.fillForm(article);
        activity.recalculate();
    }
}
