package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Answer of a feed page request, parsed into a MixFeedBvo; subclasses get the page, or null with
 * the failure message.
 */
abstract class MixFeedPageCallback extends CallbackOk<MixFeedBvo> {

	@Override
	public Class<MixFeedBvo> parserResultBean() {
		return MixFeedBvo.class;
	}

	@Override
	public void onResponse(HttpInfo response) throws IOException {
		super.onResponse(response);
		if (response != null && response.isSuccessful() && response.getData() instanceof MixFeedBvo) {
			onPage((MixFeedBvo) response.getData());
		} else {
			onFailed(response == null ? null : response.getMessage());
		}
	}

	abstract void onPage(MixFeedBvo page);

	abstract void onFailed(String message);
}
