/*
 * Click handler that opens the city selector through the shared controller with argument 0. This
 * is the same call the clear and reset state listeners make; the show listener passes 1.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class HideStateClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        HideStateClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            areaBar.openCitySelector(0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
