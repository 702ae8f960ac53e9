/*
 * Click handler bound to one region. It opens SelectCityDistrictActivity from the controller's
 * activity with the region id and 1, then logs a view action carrying the region id and name. Id
 * and name are fixed at construction, so each region entry needs its own listener instance.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class SwitchAreaListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;
        private final String regionId;
        private final String regionName;

        SwitchAreaListener(DistrictHeadController areaBar, String regionId, String regionName) {
            this.areaBar = areaBar;
            this.regionId = regionId;
            this.regionName = regionName;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Logger.d(DistrictHeadController.TAG, "initSwitchAreaBar ll_switch_area onClick");
            SelectCityDistrictActivity.start(areaBar.activity, regionId, 1);
            // The region name goes into the log entry, while only the id reaches the activity. The
            // last argument is passed as an empty string.
            new ActionLogger().logView(ActionLogger.ShareSource.SELECT, ActionLogger.ModuleName.REGION, regionId,
                    ActionLogger.ClickEvent.CLICK, ActionLogger.ClickTarget.SHQ, regionName, "");
            NBSActionInstrumentation.onClickEventExit();
        }

    }
