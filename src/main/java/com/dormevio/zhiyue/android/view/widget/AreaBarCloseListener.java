/*
 * Click handler that dismisses the area-switch bar on the shared DistrictHeadController. It also
 * clears the stored match result in two places, the app settings and the controller's own field,
 * so neither copy keeps the dismissed value.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class AreaBarCloseListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        AreaBarCloseListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Logger.d(DistrictHeadController.TAG, "initSwitchAreaBar iv_switch_area_close onClick");
            areaBar.switchAreaLayout.setVisibility(View.GONE);
            areaBar.application.getAppSettings().setMatchAppResult("");
            // Clears the in-memory copy as well, so code that reads the controller field does not
            // see a value the settings no longer hold.
            areaBar.matchAppResult = "";
            NBSActionInstrumentation.onClickEventExit();
        }
    }
