/*
 * Click listener for the fourth entrance of DistrictHeadlineNav: it passes its column's type and
 * id to the nav's openLink, which opens the message center or jumps through LinkJumper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.HeadColumn;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeadColumnFourClickListener implements View.OnClickListener {
    final HeadColumn headColumn;
    final DistrictHeadlineNav nav;

    HeadColumnFourClickListener(DistrictHeadlineNav nav, HeadColumn headColumn) {
        this.nav = nav;
        this.headColumn = headColumn;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The column was captured at bind time, so a later bindColumns call does not change what
        // this listener opens.
        this.nav.openLink(this.headColumn.getType(), this.headColumn.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
