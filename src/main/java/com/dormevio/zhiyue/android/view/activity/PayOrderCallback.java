/*
 * Relays the outcome of a PayController payment back to the page. It runs the page's callback with
 * a success flag, or with an error code and an escaped message.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.feed.PayController;
import com.dormevio.zhiyue.android.utils.Logger;

class PayOrderCallback implements PayController.PayResultListener {
	final PayOrderJsApi outer;
	final String callbackUrl;

	PayOrderCallback(PayOrderJsApi outer, String callbackUrl) {
		this.outer = outer;
		this.callbackUrl = callbackUrl;
	}

	@Override
	public void onPaySuccess(String paymentNo) {
		Logger.d("PayOrderJsApi", "doJsApi handlePayedSuccess  webCb : " + paymentNo);
		// The argument text on success is "1,''", which is the number 1 followed by an empty
		// string.
		outer.invokeCallback(outer.webView, callbackUrl, "1,''");
	}

	@Override
	public void onPayFailed(String errCode, String errMsg, String webCb) {
		Logger.d("PayOrderJsApi", "doJsApi handlePayedFailed  errCode : " + errCode + "  webCb : " + webCb
				+ "    errMsg: " + errMsg);
		// errCode is written into the call as-is, while errMsg sits inside a single-quoted literal
		// and so is escaped first.
		outer.invokeCallback(outer.webView, callbackUrl, errCode + ",'" + escapeJsString(errMsg) + "'");
	}

	private static String escapeJsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\':
			case '\'':
			case '"':
			case '\n':
			case '\r':
			case '<':
			case '>':
			case '&':
			case '\u2028':
			case '\u2029':
				sb.append(String.format("\\u%04x", (int) c));
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void onPayFailedFromMethod(String errCode, String methodId) {
		Logger.d("PayOrderJsApi", "doJsApi handlePayedFailedFromMethod  errCode : " + errCode + "    methodId: "
				+ methodId);
	}
}
