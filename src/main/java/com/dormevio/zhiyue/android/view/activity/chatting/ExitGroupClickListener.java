/*
 * Confirms leaving the group. The exit button is disabled, then a delete request for the
 * activity's target id goes through MpActionTasks with an ExitGroupCallback that re-enables the
 * button and reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitGroupClickListener implements DialogUtils.ClickListener {
    final ChattingSettingRongCloundActivity activity;

    ExitGroupClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Blocks repeat taps while the request is pending.
        activity.findViewById(R.id.b_cs_exit_group).setEnabled(false);

        // A new task object is built on each click from the application's shared model.
        MpActionTasks mpActionTasks = new MpActionTasks(ZhiyueApplication.getInstance().getModel());
        mpActionTasks.deleteMp(activity.mTargetId, "2", new ExitGroupCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
