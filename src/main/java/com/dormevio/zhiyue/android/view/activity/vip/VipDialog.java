package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.StartupLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Prompt shown when an SNS login answers 10: the account is a VIP (management) account, which signs
 * in with its phone and password only. With logout, its button signs the current session out.
 */
public class VipDialog {

	final Activity activity;

	public VipDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		show(true);
	}

	public void show(boolean logout) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		CuttDialog.ClickListener listener = null;
		if (logout) {
			listener = new ActionClickListener(this, "已退出当前账号，请使用手机号登录", new FinishOnLogoutCallback(activity));
		}
		CuttDialog.showTextOnlyDialog(activity, activity.getLayoutInflater(), "提示",
				"该账号为管理账号，请使用手机号和密码登录", "知道了", false, false, listener);
	}

	/**
	 * Closes the screen once the logout has run without error.
	 */
	static class FinishOnLogoutCallback implements StartupLoader.LogoutCallback {
		final Activity activity;

		FinishOnLogoutCallback(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(AppStartup startup, Exception e) {
			if (e == null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
