/*
 * Click handler that launches VipLoginActivity from the controller's activity, passing false and
 * 111 unchanged. The activity is read from the controller at click time, between the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class VipLoginClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        VipLoginClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            VipLoginActivity.launchWithFlag(areaBar.activity, false, 111);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
