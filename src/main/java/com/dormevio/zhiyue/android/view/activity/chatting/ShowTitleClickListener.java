/*
 * A click handler that calls GroupPeopleIntents.startById with the settings activity's target id
 * and the title given at construction. The instrumentation enter and exit calls surround the
 * start.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowTitleClickListener implements View.OnClickListener {
    final ChattingSettingRongCloundActivity activity;
    final String title;

    ShowTitleClickListener(ChattingSettingRongCloundActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        GroupPeopleIntents.startById(activity.getActivity(), activity.mTargetId, title);
        NBSActionInstrumentation.onClickEventExit();
    }
}
