/*
 * Hands any download the web view starts to whatever app handles a view intent for its url,
 * instead of downloading inside the web view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class JsWebViewDownloadListener implements DownloadListener {
	final JsWebView webView;

	JsWebViewDownloadListener(JsWebView webView) {
		this.webView = webView;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
		// Failures, such as no activity matching the intent, are swallowed, so the download then
		// simply does nothing.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			webView.getContext().startActivity(intent);
		} catch (Exception e) {
		}
	}
}
