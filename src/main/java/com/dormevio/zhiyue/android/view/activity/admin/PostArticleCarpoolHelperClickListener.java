/*
 * Click listener that records a PINCHE click for the activity's clip and then starts
 * CarpoolHelperActivity with that clip id.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostArticleCarpoolHelperClickListener implements View.OnClickListener{
    final PostArticleActivity activity;

    PostArticleCarpoolHelperClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The log entry is written first, with the BAR source and empty strings in the unused text
        // slots, so it is recorded even if the start fails.
        new ActionLogger().logView(ActionLogger.ShareSource.BAR, "",
                                                         activity.clipId, ActionLogger.ClickEvent.PINCHE, "", "", "");
        // The posting activity stays open underneath the helper screen.
        CarpoolHelperActivity.start(activity, activity.clipId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
