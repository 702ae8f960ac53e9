/*
 * Click listener for the third counter of the company header. onClick only makes the paired
 * instrumentation enter and exit calls and performs no other action, so a tap on that counter
 * changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallsClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;

     CallsClickListener(ZhipinResumeListHeader zhipinResumeListHeader) {
        this.header = zhipinResumeListHeader;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
