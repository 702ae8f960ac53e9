package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * "收不到验证码？": calls the service hotline (the number the app's settings give), which can read
 * the code to the user.
 */
public final class MemberInfoLauncher {

	private MemberInfoLauncher() {
	}

	public static void start(ZhiyueModel model, Activity activity, String hotline) {
		if (activity == null || StringUtils.isBlank(hotline)) {
			return;
		}
		CallHelper.call(model, activity, hotline);
	}
}
