/*
 * Click handler that logs a view action tagged with the activity's clipId, then starts the carpool
 * helper screen for that same clipId.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 进入拼车助手
@NBSInstrumented
class CarpoolHelperClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    CarpoolHelperClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 上报用户行为 拼车助手
        new ActionLogger().logView(ActionLogger.ShareSource.BAR, "", activity.clipId, ActionLogger.ClickEvent.PINCHE, "", "", "");
        // The log call runs first, and the helper screen is started with the same clipId that was
        // logged.
        CarpoolHelperActivity.start(activity, activity.clipId);
        NBSActionInstrumentation.onClickEventExit();
    }

}
