/*
 * On click, starts ModifyJobSummary for a result under the bar source, passing 60, then logs two
 * actions. The first is a job-helper click with the clip id. The second is a job entry marked "1"
 * for a signed-in user and "0" for an anonymous one.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

class PostClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    PostClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModifyJobSummary.startForResult(activity, ActionLogger.ShareSource.BAR, 60);
        new ActionLogger().logAction(ActionLogger.ShareSource.BAR, "", activity.getClipId(), ActionLogger.ClickEvent.JOB,
                ActionLogger.ClickTarget.JOB_HELPER, "", "");
        new ActionLogger().logAction(ActionLogger.ShareSource.JOB, ActionLogger.ModuleName.BAR, "",
                ActionLogger.ModuleName.BAR, "2", activity.zhiyueModel.isUserAnonymous() ? "0" : "1", "");
    }
}
