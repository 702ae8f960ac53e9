/*
 * Handles a tap on one area tab in the sort filter popup. It moves the selected look from the
 * previously chosen area view to the tapped one, reports the chosen area's id and name through
 * switchListener2, closes the popup and records the index. Each tapped view's tag must hold its
 * Integer position in holder.list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaTabClickListener implements View.OnClickListener {
    final SecondFilterView.SortFilterHolder.AreaTabHolder holder;

    AreaTabClickListener(SecondFilterView.SortFilterHolder.AreaTabHolder areaTabHolder) {
        holder = areaTabHolder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tag is the item's index into holder.list, and a null tag fails when it is unboxed by
        // the list lookup below.
        Integer index = (Integer) view.getTag();
        if (this.holder.sortHolder.selectedAreaView != null) {
            this.holder.sortHolder.selectedAreaView.findViewById(R.id.view_issl).setSelected(false);
            this.holder.sortHolder.selectedAreaView.findViewById(R.id.tv_issl_title).setSelected(false);
        }
        this.holder.sortHolder.selectedAreaView = view;
        view.findViewById(R.id.view_issl).setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);
        IdNameMeta meta = this.holder.list.get(index);
        // The first entry shows the name of the "all" item instead of its own
        this.holder.sortHolder.filterView.switchListener2.switch2(meta.getId(), (index.intValue() == 0 ? this.holder.allItem : meta).getName());
        this.holder.sortHolder.hide();
        this.holder.sortHolder.selectedAreaPosition = index;
        NBSActionInstrumentation.onClickEventExit();
    }
}
