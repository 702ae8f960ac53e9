/*
 * Close button for WhatICanDoActivity that closes the soft keyboard and then finishes the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

    final WhatICanDoActivity activity;

    CloseClickListener(WhatICanDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Done before finish, while the activity is still active. This call takes the activity
        // itself, unlike the touch listeners, which pass a view and the application context.
        KeyboardUtils2.closeSoftInput(this.activity);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
