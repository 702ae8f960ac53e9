/*
 * Opens the trade-type filter on DealDetailActivity. With no types in mMap it does nothing.
 * Otherwise it inflates the ViewStub once, attaching FilterTouchListener and a
 * TradeTypeGridAdapter to the grid. It then shows the overlay and tints the status bar when a
 * status bar helper exists.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 显示过滤项回调
 *
 */
@NBSInstrumented
class ShowFilterClickListener implements View.OnClickListener {
    final DealDetailActivity activity;

    ShowFilterClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // mMap is filled by DealDetailLoadCallback on a first-page load, so before that load
        // completes the button has no effect.
        if (activity.mMap == null || activity.mMap.isEmpty()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A ViewStub can be inflated only once, so a non-null filterView marks it as already
        // inflated, and later clicks only make it visible again.
        if (activity.filterView == null) {
            activity.filterView = ((ViewStub) (activity.findViewById(R.id.vs_add))).inflate();
            activity.filterView.setOnTouchListener(new FilterTouchListener(this));
            GridViewForEmbed et = (GridViewForEmbed) activity.filterView.findViewById(R.id.gvfe_igdd);
            // The adapter is an inner class of the activity, which is why the activity.new form is
            // used.
            activity.gridAdapter = activity.new TradeTypeGridAdapter();
            et.setAdapter(activity.gridAdapter);
        }
        activity.filterView.setVisibility(View.VISIBLE);
        if (activity.statusBarHelper != null) {
            activity.statusBarHelper.statusBarColor(R.color.shadow_cover_88).init();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
