/*
 * Click listener for the company info block of the résumé list header. onClick only makes the
 * paired instrumentation enter and exit calls, so a tap on the block has no further effect.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonalInfoClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;

    PersonalInfoClickListener(ZhipinResumeListHeader zhipinResumeListHeader) {
        this.header = zhipinResumeListHeader;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
