/*
 * Handles the reply to the first-start-of-day report by logging its result code. parserResultBean
 * tells the callback base to parse the body as VoActionResult.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;

/**
 * Result of reporting the first start of the day; the outcome is only logged.
 */
class NewAcceptCallback extends com.okhttplib.a.CallbackOk<VoActionResult> {
	final FixNavActivity activity;

	NewAcceptCallback(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
		super.onResponse(response);
		// A null response and a response with null data both log as "null" rather than reaching
		// getCode.
		VoActionResult result = response == null ? null : (VoActionResult) response.getData();
		Logger.d("FixNavActivity", "newAccept result : " + (result == null ? "null" : result.getCode()));
	}

	@Override
	public Class<VoActionResult> parserResultBean() {
		return VoActionResult.class;
	}
}
