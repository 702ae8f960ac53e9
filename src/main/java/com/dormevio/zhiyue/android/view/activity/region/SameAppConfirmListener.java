/*
 * Confirm-button handler for the dialog RegionClickListener shows when the tapped region's app id
 * matches the current app id. A tap asks the given RegionService to choose the clicked region by
 * its id. That service may be built on the parent app's model, and the result goes to the
 * listener's ChosenCallback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionService;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SameAppConfirmListener implements CuttDialog.ClickListener {
    final RegionClickListener parent;
    final RegionService service;

    SameAppConfirmListener(RegionClickListener parent, RegionService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        service.chooseRegion(parent.region.getId(), parent.callback);
        NBSActionInstrumentation.onClickEventExit();
    }
}
