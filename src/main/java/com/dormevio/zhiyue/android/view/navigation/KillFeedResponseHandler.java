/*
 * Response callback for the kill-feed request, holding the listener that issued it and adding no
 * handling beyond its base class.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class KillFeedResponseHandler extends com.okhttplib.a.CallbackOk<VoActionResult> {

	/*package*/ final FeedRemoveListener owner;

	KillFeedResponseHandler(FeedRemoveListener owner) {
		this.owner = owner;
	}
}
