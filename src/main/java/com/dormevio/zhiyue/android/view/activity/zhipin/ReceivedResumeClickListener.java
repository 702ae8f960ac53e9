/*
 * Opens SendedResumeJobActivity for the received-résumé counter with 2 and 1, then calls
 * BadgeDisplay.showBadge on the same activity.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReceivedResumeClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;

    ReceivedResumeClickListener(ZhipinResumeListHeader zhipinResumeListHeader) {
        this.header = zhipinResumeListHeader;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        SendedResumeJobActivity.launch(this.header.activity, 2, 1);
        // ContactsClickListener opens the same screen with 2 and 2 but makes no badge call; only
        // this counter does.
        BadgeDisplay.showBadge(this.header.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
