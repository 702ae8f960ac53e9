/*
 * List controller for the FragmentNeibour rows. It builds a view holder for each inflated row by
 * looking up the portrait image and five text views once, so later binding can reuse them. The
 * layout id, header, footer, list view and binder go straight to GenericListController; only
 * holder creation is specialised here.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class NeibourHolderFactory extends GenericListController<Object> {

	NeibourHolderFactory(FragmentNeibour fragment, Activity activity,
			int itemLayoutId, View header, View footer, ListView listView,
			ItemBinder binder) {
		super(activity, itemLayoutId, header, footer, listView, binder);
		this.fragment = fragment;
	}

	@Override
	public ViewHolder createViewHolder(View view, int index) {
		// NeibourViewHolder is an inner class of FragmentNeibour, so it has to be created through
		// the fragment instance.
		FragmentNeibour.NeibourViewHolder holder = fragment.new NeibourViewHolder();
		// These casts require the row layout to hold these widget types under these ids; any other
		// view type here throws ClassCastException.
		holder.portraitView = (RoundImageView) view
				.findViewById(R.id.iv_ina_portrait);
		holder.tvName = (TextView) view.findViewById(R.id.tv_ina_name);
		holder.nameSuffixView = (TextView) view.findViewById(R.id.tv_ina_name_);
		holder.locationView = (TextView) view.findViewById(R.id.tv_ina_location);
		holder.titleView = (TextView) view.findViewById(R.id.tv_ina_title);
		holder.descView = (TextView) view.findViewById(R.id.tv_ina_desc);
		return holder;
	}

	private final FragmentNeibour fragment;

}
