/*
 * A click handler that opens InformActivity.launch for the settings activity's target id with the
 * fixed argument 4. The instrumentation enter and exit calls surround the launch.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportClickListener implements View.OnClickListener {
    final ChattingSettingRongCloundActivity activity;

    ReportClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        InformActivity.launch(activity.getActivity(), activity.mTargetId, 4);
        NBSActionInstrumentation.onClickEventExit();
    }
}
