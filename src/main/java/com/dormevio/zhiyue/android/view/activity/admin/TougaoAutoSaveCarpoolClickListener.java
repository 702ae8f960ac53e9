/*
 * Handles a click by logging a PINCHE click event with the activity's clipId and the BAR share
 * source. It then starts CarpoolHelperActivity for that same clip.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveCarpoolClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveCarpoolClickListener(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The event is logged before navigating, and the remaining event fields are passed as
        // empty strings.
        new ActionLogger().logEvent(ActionLogger.ClickEvent.PINCHE, "", this.activity.clipId, ActionLogger.ShareSource.BAR, "", "", "");
        CarpoolHelperActivity.start(this.activity, this.activity.clipId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
