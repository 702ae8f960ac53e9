/*
 * Opens the image preview dialog on the shop's images, always starting at index 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;

import java.util.List;

class ShopImagesClickListener implements View.OnClickListener {

	final List images;
	final String menuUrl;
	final ShopInfoView shopInfoView;

	ShopImagesClickListener(ShopInfoView shopInfoView, List images,
			String menuUrl) {
		this.shopInfoView = shopInfoView;
		this.images = images;
		this.menuUrl = menuUrl;
	}

	@Override
	public void onClick(View v) {
		// The menu item is made for any non-null URL, even an empty one, as an inner
		// ShopPhoneMenuItem of the shop view.
		ImagePreviewDialog.show(shopInfoView.activity, shopInfoView.activity
				.getLayoutInflater(), images, 0, menuUrl == null ? null
				: shopInfoView.new ShopPhoneMenuItem(menuUrl));
	}

}
