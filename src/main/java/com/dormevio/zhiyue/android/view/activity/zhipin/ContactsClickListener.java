/*
 * Opens SendedResumeJobActivity from the second counter of the company header, passing 2 and 2.
 * ReceivedResumeClickListener opens the same screen with 2 and 1, so only the last argument
 * separates the two counters' targets.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactsClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;

    ContactsClickListener(ZhipinResumeListHeader zhipinResumeListHeader) {
        this.header = zhipinResumeListHeader;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        SendedResumeJobActivity.launch(this.header.activity, 2, 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
