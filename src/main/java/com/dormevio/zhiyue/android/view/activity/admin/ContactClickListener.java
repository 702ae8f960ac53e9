/*
 * Opens the contact editor when the contact row is tapped, disabling the row first so that quick
 * repeated taps are blocked.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements android.view.View.OnClickListener {

    final BaseTougaoActivity activity;

    ContactClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 增加短时间内控制
        activity.contactLayout.setEnabled(false);
        // The runnable is posted to a Handler on the calling thread's looper and runs after 500
        // ms.
        new Handler().postDelayed(new ButtonEnableRunnable(this), 500);
        TougaoContactEditActivity.startEditor(activity.getActivity(), 5);
        NBSActionInstrumentation.onClickEventExit();
    }
}
