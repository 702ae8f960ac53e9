package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Push / share actions that need a signed-in user. An action callback handles a push object once the
 * user is known; {@link #startLogin} sends an anonymous user to the login screen first.
 */
public final class ShareCallback {

	private ShareCallback() {
	}

	/** Acts on a push object and tells which request code the object opens its screen with. */
	public interface ActionCallback {
		void handlePush(Object o);

		int resolveTarget(Object o);

		/** Entry point of the routers; by default the push is handled at once. */
		default void onAction(Object o) {
			handlePush(o);
		}
	}

	/**
	 * Opens the login screen. The callback is not called here: the push that needed login is
	 * dropped, the user taps it again after signing in.
	 */
	public static void startLogin(ZhiyueModel model, Activity activity, ActionCallback callback,
			Object extra, boolean cacheEnabled, boolean offline) {
		Context context = activity;
		if (context == null) {
			return;
		}
		VipLoginActivity.start(context);
	}
}
