/*
 * Handles a pick in a single-choice filter list. It moves the selected state to the tapped row and
 * reports the position and its value text through switchListener4 when one is set. It then closes
 * the popup and tells the adapter which position to mark.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.ChoiceFilterHolder holder;
    final SecondFilterView view;

    FilterItemClickListener(SecondFilterView.ChoiceFilterHolder choiceFilterHolder, SecondFilterView secondFilterView) {
        holder = choiceFilterHolder;
        view = secondFilterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // No same-view check is made here, so tapping the selected row again first sets it and
        // then clears it.
        view.setSelected(true);
        if (holder.selectedView != null) {
            holder.selectedView.setSelected(false);
        }
        holder.selectedView = view;
        if (holder.filterView.switchListener4 != null) {
            holder.filterView.switchListener4.switch4(position, holder.values.get(position));
        }
        holder.hide();
        holder.position = position;
        holder.adapter.update(holder.position);
        NBSActionInstrumentation.onItemClickExit();
    }
}
