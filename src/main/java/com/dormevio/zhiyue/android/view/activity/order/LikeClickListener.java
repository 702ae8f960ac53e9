/*
 * Handles a click on the shop like button. A logged-in user likes the shop at once through
 * ShopInfoView. A missing or anonymous user instead gets a cancelable login prompt, whose login
 * button is a LoginClickListener pointing back at this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LikeClickListener implements View.OnClickListener {

	final ShopInfoView shopInfoView;

	LikeClickListener(ShopInfoView shopInfoView) {
		this.shopInfoView = shopInfoView;
	}

	@Override
	public void onClick(View v) {
		User user = ((ZhiyueApplication) shopInfoView.activity
				.getApplication()).getModel().getUser();
		// A null user and an anonymous user are treated the same.
		if ((user == null) || user.isAnonymous()) {
			CuttDialog.showCancelableDialog(shopInfoView.activity, shopInfoView
					.activity.getLayoutInflater(), shopInfoView.activity
					.getString(R.string.ask_login), shopInfoView.activity
					.getString(R.string.action_ask_login), shopInfoView.activity
					.getString(R.string.btn_login), true,
					new LoginClickListener(this));
		} else {
			shopInfoView.likeShop();
		}
	}

}
