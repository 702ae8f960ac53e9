/*
 * Deferred link jump: builds a LinkBvo from the type and id, jumps through LinkJumper, then
 * reports the named event as finished to the app model.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.Logger;

final class LinkJumpRunnable implements Runnable {

	final Activity activity;
	final String type;
	final String id;
	final String eventName;
	LinkJumpRunnable(Activity activity, String type, String id, String eventName) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.eventName = eventName;
	}
	
	@Override
	public void run() {
		// Any exception is logged and swallowed; if the jump throws, the event is not reported.
		try {
			LinkBvo link = new LinkBvo(type, id);
			LinkJumper.jump(activity, link);
			ZhiyueApplication.getInstance().getModel().eventFinish(activity, eventName, new com.okhttplib.a.CallbackOk<>());
		} catch (Exception e) {
			Logger.e("LinkJumper", "checkJump run error ", e);
		}
	}
	
}
