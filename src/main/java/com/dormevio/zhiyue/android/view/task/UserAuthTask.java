package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * A sign-in step of the user; its callback hears the start, the step's answer and the start-up
 * data the sign-in ends with.
 */
public class UserAuthTask {

	public interface AuthCallback {
		void onBegin();

		void handle(Exception e, ActionMessage result);

		void onFinish(Exception e, AppStartup result);
	}
}
