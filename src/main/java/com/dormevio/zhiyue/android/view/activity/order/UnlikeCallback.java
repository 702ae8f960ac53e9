/*
 * Handles the reply to an unlike request from ShopInfoView.unlikeShop. On start it locks the liked
 * button and shows progress. On success it clears the liked flag, stores it for the order and
 * swaps back to the like button. On failure it unlocks and shows the error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class UnlikeCallback implements ActionCallbacks.ActionCallback {
	final ShopInfoView owner;

	UnlikeCallback(ShopInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setClickable(false);
		// progressBar comes from setupLike, so that call must precede any unlike.
		owner.progressBar.setVisibility(View.VISIBLE);
		ToastUtils.showToast(owner.activity, R.string.shop_unlike_doing);
	}

	@Override
	public void handle(Exception exception, ActionMessage actionMessage) {
		owner.progressBar.setVisibility(View.GONE);
		// Same success test as the like flow: no exception, a non-null reply and code 0.
		if (exception == null && actionMessage != null && actionMessage.getCode() == 0) {
			owner.liked = false;
			((ZhiyueApplication) owner.activity.getApplicationContext()).getModel().getOrderManagers().getOrderStatusManager().set(owner.shopInfo.getOrderId(), owner.liked);
			((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setVisibility(View.GONE);
			((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setClickable(true);
			((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setVisibility(View.VISIBLE);
			((LinearLayout) owner.activity.findViewById(R.id.lay_like)).setClickable(true);
			// Only this success path sets an activity result; the like callback sets none, so
			// result 13 is set only after an unlike succeeds here.
			owner.activity.setResult(13);
		} else {
			((LinearLayout) owner.activity.findViewById(R.id.lay_liked)).setClickable(true);
			ToastUtils.showError(owner.activity, exception);
		}
	}

}
