package com.dormevio.zhiyue.android.feed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
/**
 * The vote shown inside a post: the vote page itself stays in its view, and a link out of it opens
 * in the in-app browser.
 */
class VoteWebViewClient extends WebViewClient {
	final BasePostsViewHolder owner;

	VoteWebViewClient(BasePostsViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null || url.startsWith("javascript:"))
			return false;
		SimpleBorwser.startWithUrl(view.getContext(), "", url);
		return true;
	}
}
