/*
 * Handles the reply to a like request started by ShopInfoView.likeShop. On success it stores the
 * liked state for the order and swaps to the liked button. On failure it unlocks the like button
 * and reports the error. It reads progressBar and shopInfo from its owner, so setupLike and
 * showShop must have run first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class LikeCallback implements ActionCallbacks.ActionCallback {
	final ShopInfoView owner;

	LikeCallback(ShopInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setClickable(false);
		owner.progressBar.setVisibility(View.VISIBLE);

		ToastUtils.showToast(owner.activity, R.string.shop_like_doing);
	}

	@Override
	public void handle(Exception exception, ActionMessage actionMessage) {
		owner.progressBar.setVisibility(View.GONE);
		// Success needs no exception, a non-null reply and code 0; anything else goes to the error
		// branch, where the exception passed to showError may be null.
		if (exception == null && actionMessage != null && actionMessage.getCode() == 0) {
			owner.liked = true;
			((ZhiyueApplication) owner.activity.getApplicationContext()).getModel().getOrderManagers().getOrderStatusManager().set(owner.shopInfo.getOrderId(), owner.liked);
			((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setVisibility(View.GONE);
			((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setClickable(true);
			((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setVisibility(View.VISIBLE);
			((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setClickable(true);
		} else {
			((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setClickable(true);
			ToastUtils.showError(owner.activity, exception);
		}
	}
}
