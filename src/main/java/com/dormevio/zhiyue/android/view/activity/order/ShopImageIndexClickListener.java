/*
 * Opens the image preview dialog on the shop's images, starting at the index given at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;

import java.util.List;

class ShopImageIndexClickListener implements View.OnClickListener {

	final List images;
	final int index;
	final String menuUrl;
	final ShopInfoView shopInfoView;

	ShopImageIndexClickListener(ShopInfoView shopInfoView, List images,
			int index, String menuUrl) {
		this.shopInfoView = shopInfoView;
		this.images = images;
		this.index = index;
		this.menuUrl = menuUrl;
	}

	@Override
	public void onClick(View v) {
		// A non-null menu URL adds a phone menu item, built as an inner instance of the shop view
		// so that its call record can update that view's count. A null URL gives no menu.
		ImagePreviewDialog.show(shopInfoView.activity, shopInfoView.activity
				.getLayoutInflater(), images, index, menuUrl == null ? null
				: shopInfoView.new ShopPhoneMenuItem(menuUrl));
	}
}
