/*
 * A click handler that opens the exit-group dialog through showExitGroupDialog on the settings
 * activity. The instrumentation enter and exit calls bracket the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenItemClickListener implements View.OnClickListener {
    final ChattingSettingRongCloundActivity activity;

    OpenItemClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showExitGroupDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}
