/*
 * Dialog button listener that unchecks both gender radio buttons on VipInfoActivityV2, so no
 * gender is selected. It sends nothing to the server, unlike GenderClickListener, which calls
 * updateGender.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearGenderClickListener implements CuttDialog.ClickListener {
    final VipInfoActivityV2 activity;

    ClearGenderClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.boyRadio.setChecked(false);
        activity.girlRadio.setChecked(false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
