/*
 * A click handler that calls showClearDialog on the settings activity. The dialog itself is built
 * there, and the instrumentation enter and exit calls bracket the call.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingItemClickListener implements View.OnClickListener {
    final ChattingSettingRongCloundActivity activity;

    SettingItemClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showClearDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}
