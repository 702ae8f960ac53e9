/*
 * Resets the second filter panel when clicked. It unchecks both boxes, blanks the price fields,
 * deselects and recolors any preset view, and sets every FilterParams value back to -1. It then
 * reports those params to the listener if one is present and hides the panel.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterResetListener implements View.OnClickListener {
	final SecondFilterView.FilterHolder holder;

	final SecondFilterView filterView;

	FilterResetListener(SecondFilterView.FilterHolder holder, SecondFilterView filterView) {
		this.holder = holder;
		this.filterView = filterView;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);

		holder.newCheckBox.setChecked(false);
		holder.featuredCheckBox.setChecked(false);
		holder.minPriceEdit.setText("");
		holder.maxPriceEdit.setText("");
		if (holder.selectedView != null) {
			holder.selectedView.setSelected(false);
			((TextView) holder.selectedView).setTextColor(holder.filterView
					.getResources().getColor(R.color.iOS7_a));
			// As with the text watcher, reset also forgets the selected view.
			holder.selectedView = null;
		}
		// Params are reset here, after the widgets, so the listener receives the all -1 state that
		// isDefault treats as default.
		holder.filterParams.reset();
		if(holder.filterView.listener != null) {
			holder.filterView.listener.onFilterChanged(holder.filterParams);
		}
		holder.hide();
		NBSActionInstrumentation.onClickEventExit();
	}
}
