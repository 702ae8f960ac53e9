/*
 * Handles a tap on a service item's address in the detail screen by either closing the screen or
 * opening the map view for the item. The choice depends on whether the detail screen's intent says
 * it was reached from a list. The map view gets the category, the like state, the location flag
 * and the item list from that same intent.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressClickListener implements View.OnClickListener {
    final SpItem item;
    final SpDetailActivity activity;

    AddressClickListener(SpDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation agent's enter and exit calls bracket the handler body, and the exit
        // call runs after either branch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!SpDetailActivity.isFromList(activity.getIntent())) {
            activity.finish();
        } else
            SpMapDetailActivity.start(activity.getActivity(), SpDetailActivity.getCat(activity.getIntent()), item,
                    activity.liked, SpDetailActivity.isLbs(activity.getIntent()),
                    SpDetailActivity.getItemList(activity.getIntent()), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
