package com.dormevio.zhiyue.android.view.activity.order.street;

import java.util.TreeMap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a group product into its row: name, group price, image and the countdown banner, which
 * joins the ticking groups; the row opens the product.
 */
class GroupLoadMoreCallback implements GenericListController.ItemBinder<OrderProductMeta> {
	final StreetClipFragment fragment;

	GroupLoadMoreCallback(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View view, OrderProductMeta product, GenericListController.ItemPosition itemPosition) {
		((TextView) view.findViewById(R.id.text_product_name)).setText(product.getName());
		((TextView) view.findViewById(R.id.text_product_price)).setText("¥" + product.getGroupPrice());
		ImageView image = (ImageView) view.findViewById(R.id.image_product);
		if (image != null) {
			fragment.imageLoader.display(product.getImageId(), image);
		}
		LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.lay_product_status);
		if (statusLayout != null) {
			StreetClipFragment.GroupEntry entry = fragment.new GroupEntry(statusLayout, product);
			if (fragment.updateGroupStatus(entry)) {
				if (fragment.groupMap == null) {
					fragment.groupMap = new TreeMap<String, StreetClipFragment.GroupEntry>();
				}
				// Keyed by the banner, so a recycled row replaces the entry of the product it showed before.
				fragment.groupMap.put(String.valueOf(statusLayout.hashCode()), entry);
				fragment.scheduleRefresh();
			}
		}
		view.setOnClickListener(new SelectedItemClickListener.OpenProductListener(fragment, product));
	}
}
