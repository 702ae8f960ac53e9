/*
 * Click listener whose only effect is showing the R.string.hint_not_bind text through
 * VipInfoActivityV2.noticeRes. It opens no screen and makes no request.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NotBindClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    NotBindClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipInfoActivityV2 vipInfoActivityV2 = activity;
        vipInfoActivityV2.noticeRes(R.string.hint_not_bind);
        NBSActionInstrumentation.onClickEventExit();
    }
}
