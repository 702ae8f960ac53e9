/*
 * Login button of the prompt raised by LikeClickListener. It starts the VIP login screen for a
 * result, tagged with the shop view's like request code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LoginClickListener implements CuttDialog.ClickListener {

	final LikeClickListener parent;

	LoginClickListener(LikeClickListener likeClickListener) {
		this.parent = likeClickListener;
	}

	@Override
	public void onClick(View v) {
		VipLoginActivity.launchForResultDefault(parent.shopInfoView.activity,
				parent.shopInfoView.likeRequestCode);
	}

}
