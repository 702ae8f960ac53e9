/*
 * Applies the second filter panel's inputs when its confirm control is clicked. It copies the two
 * checkboxes and the two price fields into the holder's shared FilterParams, reports those params
 * to the filter view's listener if one is set, then hides the panel.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterConfirmListener implements View.OnClickListener {

	final SecondFilterView.FilterHolder holder;

	final SecondFilterView filterView;

	FilterConfirmListener(SecondFilterView.FilterHolder holder, SecondFilterView filterView) {
		this.holder = holder;
		this.filterView = filterView;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		holder.filterParams.isNew = holder.newCheckBox.isChecked() ? 1 : 0;
		holder.filterParams.isFeatured = holder.featuredCheckBox.isChecked() ? 1 : 0;
		String minStr = holder.minPriceEdit.getText().toString();
		String maxStr = holder.maxPriceEdit.getText().toString();

		// Prices change only if at least one field has text. A blank minimum becomes 0 and a blank
		// maximum becomes 9999999, so entering only 50 as the maximum gives the range 0 to 50.
		if (!TextUtils.isEmpty(minStr) || !TextUtils.isEmpty(maxStr)) {
			try {
				holder.filterParams.minPrice = TextUtils.isEmpty(minStr) ? 0
						: Integer.valueOf(minStr);
				holder.filterParams.maxPrice = TextUtils.isEmpty(maxStr) ? 9999999
						: Integer.valueOf(maxStr);

				// Reversed bounds are swapped both in the params and in the text fields, so a min
				// of 80 and a max of 20 become 20 to 80 on screen too.
				if (holder.filterParams.minPrice > holder.filterParams.maxPrice) {
					int temp = holder.filterParams.minPrice;
					holder.filterParams.minPrice = holder.filterParams.maxPrice;
					holder.filterParams.maxPrice = temp;
					holder.minPriceEdit.setText(maxStr);
					holder.maxPriceEdit.setText(minStr);
				}

			} catch (Exception e) {
			}
		}

		if(holder.filterView.listener != null) {
			holder.filterView.listener.onFilterChanged(holder.filterParams);
		}

		holder.hide();
		NBSActionInstrumentation.onClickEventExit();
	}
}
