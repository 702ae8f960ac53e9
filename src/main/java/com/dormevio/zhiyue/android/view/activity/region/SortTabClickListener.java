/*
 * Handles a tap on a top-level sort tab. It moves the highlight from the previously chosen tab to
 * this one and looks up the tab's entry by the Integer index in the view tag. It then fetches that
 * entry's sub-sort list from the service, passes both to subSortCallback and remembers the index.
 * Unlike the area tab handler, it does not hide the popup.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class SortTabClickListener implements View.OnClickListener {
    final SecondFilterView.SortFilterHolder.SortTabHolder holder;

    SortTabClickListener(SecondFilterView.SortFilterHolder.SortTabHolder sortTabHolder) {
        holder = sortTabHolder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Integer index = (Integer) view.getTag();
        if (this.holder.sortHolder.selectedSortTab != null) {
            this.holder.sortHolder.selectedSortTab.findViewById(R.id.rl_iscll_item).setSelected(false);
            this.holder.sortHolder.selectedSortTab.findViewById(R.id.tv_iscll_title).setSelected(false);
        }
        this.holder.sortHolder.selectedSortTab = view;
        this.holder.sortHolder.selectedSortTab.findViewById(R.id.rl_iscll_item).setSelected(true);
        this.holder.sortHolder.selectedSortTab.findViewById(R.id.tv_iscll_title).setSelected(true);
        IdNameMeta meta = this.holder.list.get(index);
        // The sub list is looked up by the chosen entry's id and passed to subSortCallback
        // together with the entry.
        List<IdNameMeta> sortSubList = this.holder.sortHolder.service.getSortSubList(meta.getId());
        this.holder.sortHolder.subSortCallback.onSortSelected(meta, sortSubList);
        this.holder.sortHolder.selectedSortPosition = index;
        NBSActionInstrumentation.onClickEventExit();
    }
}
