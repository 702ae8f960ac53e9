/*
 * Dialog callback that opens CorporateHomeEditActivity for a result and then logs the click. The
 * activity is started first with 10086. The ActionLogger entry is written after the start call
 * returns.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CorporateHomeEditClickListener implements CuttDialog.ClickListener {
    final Activity val$activity;
    final String val$userId;

    CorporateHomeEditClickListener(Activity activity, String userId) {
        this.val$activity = activity;
        this.val$userId = userId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This user id is read from ZhiyueApplication's model at click time, not from val$userId,
        // so the two can differ.
        CorporateHomeEditActivity.startForResult(this.val$activity, 10086, ZhiyueApplication.getInstance().getModel().getUserId());
        // Only this log entry uses val$userId. The empty string and the final "clip" argument are
        // passed as given.
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", ActionLogger.ShareSource.TOAST, ActionLogger.ModuleName.FILL_RESUME, this.val$userId, ActionLogger.ClickEvent.PERFECT_CORP, ActionLogger.ClickTarget.BT, "clip");
        NBSActionInstrumentation.onClickEventExit();
    }
}
