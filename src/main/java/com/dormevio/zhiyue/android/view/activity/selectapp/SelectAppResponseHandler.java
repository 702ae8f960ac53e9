/*
 * Handles the HTTP response to an app switch request. Only a non-null parsed result with code "0"
 * counts as success. On success the phone value is stored as the app id in both the app config and
 * the settings, and the app is launched with or without the returned key. The activity's result is
 * then set to OK, any current app context is terminated and finished, and the pending app id is
 * cleared. Any other response does nothing beyond the superclass handling.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;

import java.io.IOException;

class SelectAppResponseHandler extends com.okhttplib.a.CallbackOk<VoActionResult> {
		final SelectCityDistrictActivity activity;
		final String phone;
		SelectAppResponseHandler(SelectCityDistrictActivity activity,String phone){
			this.activity = activity;
			this.phone = phone;
		}
		@Override
		public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
			super.onResponse(response);

			if (response != null && response.getData() != null) {

				VoActionResult result = (VoActionResult) response.getData();

				if (result != null && StringUtils.equals(result.getCode(),"0")) {
					activity.application.getAppConfig().setAppId(phone);
					activity.application.getSettings().setAppId(phone);
					// On success the message field carries a return key, and a blank key selects
					// the plain launch.
					String returnKey = result.getMessage();
					//判断返回key是否为空
					if (StringUtils.isBlank(returnKey)) {
						// 启动应用
						AppLauncher.launch(activity.getActivity(), phone);
					} else {
						AppLauncher.launchWithReturnKey(activity.getActivity(), phone, returnKey);
					}

					activity.getActivity().setResult(Activity.RESULT_OK);
					// 结束当前应用上下文
					if (activity.application.hasAppContext()) {
						AppContext c = activity.application.getAppContext();
						c.onTerminate();
						c.finish();
					}
					// Cleared last, once the switch has gone through.
					activity.application.getSettings().setPendingAppId("");
				}
			}
		}

		@Override
		public Class<VoActionResult> parserResultBean() {
			// Tells the base callback which class to parse the response body into.
			return VoActionResult.class;
		}
	}
