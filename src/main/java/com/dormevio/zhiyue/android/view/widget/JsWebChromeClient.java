/*
 * Chrome client for the JS web view that copies each page console message into the app log at info
 * level, with its level, text and source position, and then leaves the rest to the default
 * handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.dormevio.zhiyue.android.utils.Logger;

class JsWebChromeClient extends WebChromeClient {
	final JsWebView webView;

	JsWebChromeClient(JsWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Logger.i("JsWebView", "cutt-jslong : [" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
				+ consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceId) {
		Logger.i("JsWebView", "cutt-jslong : " + message + "(" + sourceId + ":" + lineNumber + ")");
		super.onConsoleMessage(message, lineNumber, sourceId);
	}
}
