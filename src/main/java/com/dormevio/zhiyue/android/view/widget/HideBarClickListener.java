/*
 * Click handler that hides the controller's location layout with GONE, so the layout takes no
 * space. The work sits between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class HideBarClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        HideBarClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            areaBar.locationLayout.setVisibility(View.GONE);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
