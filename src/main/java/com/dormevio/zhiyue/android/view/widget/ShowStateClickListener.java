/*
 * Click handler that opens the city selector through the shared controller with argument 1. The
 * clear, hide and reset state listeners pass 0 instead.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class ShowStateClickListener implements View.OnClickListener {

        private final DistrictHeadController areaBar;

        ShowStateClickListener(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            areaBar.openCitySelector(1);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
