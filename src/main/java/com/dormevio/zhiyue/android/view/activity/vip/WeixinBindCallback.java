/*
 * Reports the progress and outcome of the WeChat bind started by
 * VipLoginActivityView.bindWeixinToken. It shows the owner's progress bar when the task starts and
 * hides it again when the result arrives. A failure, meaning an exception or a null user, shows
 * the login-failed message and tracks a WeChat auth failure. A success tracks an auth success and
 * reloads vendors, and VendorsLoadCallback carries the login on from there.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;

class WeixinBindCallback implements WeixinBindTask.BindCallback {
	final VipLoginActivityView owner;

	WeixinBindCallback(VipLoginActivityView owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception ex, BindUser user) {
		owner.progressBar.setVisibility(View.GONE);

		// Either an exception or a missing user counts as failure, so a null user with no
		// exception still shows the error.
		if (ex != null || user == null) {
			owner.showMessageRes(R.string.login_fail);
			Analytics
					.track(TrackingHelper.StatConstants.buildEvent(
							TrackingHelper.StatConstants.AuthResultType.AUTHRES,
							Vender.WEIXIN_TAG,
							TrackingHelper.StatConstants.AUTH_FAIL));
			return;
		}
		Analytics
				.track(TrackingHelper.StatConstants.buildEvent(
						TrackingHelper.StatConstants.AuthResultType.AUTHRES,
						Vender.WEIXIN_TAG,
						TrackingHelper.StatConstants.AUTH_SUCCESS));

		// loadVendors shows the progress bar again right after it was hidden above, and
		// VendorsLoadCallback hides it when the check finishes.
		owner.loadVendors();
	}
}
