/*
 * Each row reuses a holder kept as the view's tag, so binding only sets text, image and the tap
 * listener. OpenProductListener is also used by GroupLoadMoreCallback, so group rows open products
 * the same way.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Binds a product of the selected list into its row (the fields of GroupItemHolder that
 * OrderProductAdapter set up) and opens the product when the row is tapped.
 */
class SelectedItemClickListener implements GenericListController.ItemBinder<OrderProductMeta> {
	final StreetClipFragment fragment;

	SelectedItemClickListener(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View view, final OrderProductMeta product, GenericListController.ItemPosition itemPosition) {
		// The tag must be a GroupItemHolder; any other tag fails the cast, and a null tag fails on
		// the next line.
		StreetClipFragment.GroupItemHolder h = (StreetClipFragment.GroupItemHolder) view.getTag();
		h.nameText.setText(product.getName());
		// A price of 12 shows as "¥12".
		h.priceText.setText("¥" + product.getPrice());
		// A null regular price leaves the field blank rather than showing "¥null".
		h.dayText.setText(product.getRegularPrice() == null ? "" : "¥" + product.getRegularPrice());
		// The hour field shows the shop's owner address, blank when the product has no shop.
		h.hourText.setText(product.getShop() == null ? "" : product.getShop().getOwnerAddress());
		// Layouts without the avatar view skip the image load.
		if (h.avatarImage != null) {
			fragment.imageLoader.display(product.getImageId(), h.avatarImage);
		}
		// A fresh listener on each bind means a recycled row opens the product it shows now.
		view.setOnClickListener(new OpenProductListener(fragment, product));
	}

	/**
	 * Opens the product's page, as one seen from the street.
	 */
	@NBSInstrumented
	static class OpenProductListener implements View.OnClickListener {
		/**
		 * Both fields are fixed when the row is bound.
		 */
		final StreetClipFragment fragment;
		final OrderProductMeta product;

		OpenProductListener(StreetClipFragment fragment, OrderProductMeta product) {
			this.fragment = fragment;
			this.product = product;
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			OrderProductDetailInfoActivity.start(fragment.getActivity(), product.getId(), false, true);
			NBSActionInstrumentation.onClickEventExit();
		}
	}
}
