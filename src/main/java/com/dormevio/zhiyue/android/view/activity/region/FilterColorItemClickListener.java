/*
 * Toggles a preset price option in the filter panel. Tapping the selected option again clears the
 * range to -1 and -1 and returns its text to the plain colour. Tapping any other option sets the
 * range from 0 to that option's value, highlights it, removes the highlight from the previous
 * choice and empties the custom min and max price fields, so only one price source is active.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterColorItemClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.FilterHolder holder;
    final SecondFilterView view;

    FilterColorItemClickListener(SecondFilterView.FilterHolder holder, SecondFilterView secondFilterView) {
        this.holder = holder;
        view = secondFilterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Tapping the already selected price option clears the price range
        if (this.holder.selectedView == view) {
            this.holder.filterParams.minPrice = -1;
            this.holder.filterParams.maxPrice = -1;
            view.setSelected(false);
            ((TextView) view).setTextColor(this.holder.filterView.getResources().getColor(R.color.iOS7_a));
        } else {
            this.holder.filterParams.minPrice = 0;
            // values holds the upper bounds as strings, so an entry of "500" gives the range 0 to
            // 500. A non-numeric entry makes Integer.valueOf throw NumberFormatException.
            this.holder.filterParams.maxPrice = Integer.valueOf(this.holder.values.get(position));
            view.setSelected(true);
            ((TextView) view).setTextColor(this.holder.filterView.getResources().getColor(R.color.iOS7_d));
            if (!(this.holder.selectedView == null || this.holder.selectedView == view)) {
                this.holder.selectedView.setSelected(false);
                ((TextView) this.holder.selectedView).setTextColor(this.holder.filterView.getResources().getColor(R.color.iOS7_a));
            }
            this.holder.selectedView = view;
            // The typed prices are cleared so that they do not compete with the preset that was
            // just chosen.
            this.holder.minPriceEdit.setText("");
            this.holder.maxPriceEdit.setText("");
        }
        NBSActionInstrumentation.onItemClickExit();
    }
}
