/*
 * Moves the single-selection highlight in RegionListAdapter2 to the tapped region row. The
 * previous row's check icon is hidden and its name turns black again. The tapped row's views and
 * region id become the adapter's selection, and the list is redrawn so that bind applies the
 * selected style.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);

		// Because && binds tighter than ||, either a blank app id or this row's tap area already
		// being the selected one is enough to ignore the tap.
		if (StringUtils.isBlank(region.getAppId())
				|| holder.adapter.selectedArea != null
				&& holder.adapter.selectedArea == holder.moveArea) {
			// Exit is called before the early return so that every instrumentation enter has a
			// matching exit.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		if (holder.adapter.selectedCheckView != null) {
			holder.adapter.selectedCheckView.setVisibility(View.GONE);
		}
		if (holder.adapter.selectedNameView != null) {
			holder.adapter.selectedNameView.setTextColor(holder.adapter.activity
					.getResources().getColor(R.color.font_black));
		}
		holder.adapter.selectedCheckView = holder.checkedIcon;
		holder.adapter.selectedArea = holder.moveArea;
		holder.adapter.selectedNameView = holder.name;
		// The id is stored before notifyDataSetChanged, so the redraw's bind finds this row as the
		// selected one.
		holder.adapter.selectedRegionId = region.getId();
		holder.adapter.notifyDataSetChanged();
		NBSActionInstrumentation.onClickEventExit();
	}

	RegionItemClickListener2(RegionListAdapter2.RegionViewHolder holder, PortalRegion region) {
		this.holder = holder;
		this.region = region;
	}

	final RegionListAdapter2.RegionViewHolder holder;
	final PortalRegion region;
}
