/*
 * Click handler on the map screen that leads to the item's detail page, taking everything it needs
 * about how the screen was opened from the activity's intent.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpDetailClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;

    SpDetailClickListener(SpMapDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If the map screen was not opened from a list, it simply closes. Otherwise it opens the
        // detail screen for this item, forwarding the category, liked flag, lbs flag and item list
        // read from that same intent.
        if (!SpMapDetailActivity.isFromList(activity.getIntent())) {
            activity.finish();
        } else {
            SpDetailActivity.start(activity.getActivity(), SpMapDetailActivity.getSpCat(activity.getIntent()),
                    item.getId(), SpMapDetailActivity.isLiked(activity.getIntent()),
                    SpMapDetailActivity.isLbs(activity.getIntent()),
                    SpMapDetailActivity.getItemList(activity.getIntent()), false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
