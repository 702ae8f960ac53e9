/*
 * Serves the page's "pay" JavaScript call, whose two arguments are the amount and then the order
 * id. doJsApi opens WebPayActivity with those and the payType. When a result comes back, the web
 * view loads the URL in its WEBCB extra.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;

public class PayJsApi extends JsApiHandler {
	static int argCount = 2;
	Activity activity;
	WebView webView;
	int payType;

	public PayJsApi(Activity activity, WebView webView, int payType) {
		super("pay", argCount);
		this.activity = activity;
		this.webView = webView;
		this.payType = payType;
	}

	public String getAmount() {
		return getArg(0);
	}

	public String getOrderId() {
		return getArg(1);
	}

	@Override
	public void doJsApi() {
		String orderId = getOrderId();
		String amount = getAmount();

		// If either argument is blank, nothing starts and the page gets no reply.
		if (StringUtils.isNotBlank(orderId) && StringUtils.isNotBlank(amount)) {
			WebPayActivity.start(activity, orderId, amount, payType);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are not checked. Any result intent carrying a non-blank
		// WEBCB extra is loaded.
		if (data != null && webView != null) {
			String cbUrl = data.getStringExtra("WEBCB");
			if (StringUtils.isNotBlank(cbUrl)) {
				webView.loadUrl(cbUrl);
			}
		}
	}
}
