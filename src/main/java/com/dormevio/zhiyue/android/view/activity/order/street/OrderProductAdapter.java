/*
 * List controller for `OrderProductMeta` items whose only added behaviour is building view
 * holders. Paging, the empty view, item binding and load-more callbacks all go to the
 * `LoadMoreController` superclass unchanged. Each holder is an instance of `StreetClipFragment`'s
 * inner `GroupItemHolder`, so it is created through the fragment passed in here. Its fields are
 * then filled from the item view by resource id.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderProductAdapter extends LoadMoreController<OrderProductMeta> {

	/**
	 * Needed as the enclosing instance for every `GroupItemHolder` this adapter creates.
	 */
	final StreetClipFragment controller;

	OrderProductAdapter(StreetClipFragment controller, Activity activity, int perPageCount, LoadMoreListView listView, View listEmptyView, GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
		super(activity, perPageCount, listView, listEmptyView, binder, callback);
		this.controller = controller;
	}

	@Override
	public GenericListController.ViewHolder newViewHolder(View itemView) {
		// `GroupItemHolder` is an inner class, so it must be instantiated on a
		// `StreetClipFragment` instance and keeps a reference to that fragment.
		StreetClipFragment.GroupItemHolder h = controller.new GroupItemHolder();
		// Each holder field is taken from the id written on its line, and the binder reading that
		// field draws into exactly that view. Changing an id here therefore changes what the
		// binder updates. An id missing from the item layout leaves the field null. A view of
		// another type behind a cast line throws `ClassCastException` when the holder is built.
		h.entryView = itemView.findViewById(R.id.lay_product_status);
		h.nameText = (TextView) itemView.findViewById(R.id.text_product_name);
		h.priceText = (TextView) itemView.findViewById(R.id.text_product_price);
		h.dayText = (TextView) itemView.findViewById(R.id.text_product_original_price);
		h.hourText = (TextView) itemView.findViewById(R.id.text_shop_address);
		h.minuteText = (TextView) itemView.findViewById(R.id.text_product_comment);
		h.secondText = (TextView) itemView.findViewById(R.id.text_product_recommend_ellipsis);
		h.statusText = (TextView) itemView.findViewById(R.id.text_product_recommend);
		h.borderView = itemView.findViewById(R.id.lay_more_recommend);
		h.avatarImage = (ImageView) itemView.findViewById(R.id.image_product);
		h.waitBar = itemView.findViewById(R.id.image_loading);
		h.doingBar = itemView.findViewById(R.id.img_more_recommend);
		h.badgeImage = (ImageView) itemView.findViewById(R.id.image_shop_icon);
		h.timeView = itemView.findViewById(R.id.shop_icon_progress_bar);
		h.dividerView = itemView.findViewById(R.id.lay_shop_icon);
		h.clickArea = itemView.findViewById(R.id.lay_location_info);
		h.footView = itemView.findViewById(R.id.img_product_group);
		h.spaceView = itemView.findViewById(R.id.lay_comment);
		return h;
	}

}
