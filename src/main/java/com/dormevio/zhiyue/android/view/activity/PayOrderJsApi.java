/*
 * Serves the page's "payOrder" JavaScript call. Its one argument is the pay method, and its params
 * map holds orderId, type and callback. doJsApi builds a PayController with a fresh
 * PayInfoDataMeta and a PayOrderCallback, then starts payment with the code for the named method.
 * onResume forwards to the latest controller so it can continue the flow when the activity
 * returns.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.feed.PayController;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;

public class PayOrderJsApi extends JsApiHandler {
	static int argCount = 1;
	private PayController payController;
	Activity activity;
	WebView webView;

	public PayOrderJsApi(Activity activity, WebView webView) {
		super("payOrder", argCount);
		this.activity = activity;
		this.webView = webView;
	}

	public String getPayMethod() {
		return getArg(0);
	}

	@Override
	public void doJsApi() {
		try {
			Logger.d("PayOrderJsApi", "doJsApi  start");
			HashMap<String, String> params = getParams();
			// Returning here leaves payController unchanged, so a previous controller still
			// receives onResume.
			if (params == null) {
				Logger.d("PayOrderJsApi", "doJsApi  params == null ");
				return;
			}
			String orderId = params.get("orderId");
			String orderType = params.get("type");
			String callback = params.get("callback");
			Logger.d("PayOrderJsApi", "doJsApi orderId: " + orderId + "     orderType: " + orderType + "    callback: "
					+ callback);

			PayInfoDataMeta payInfo = new PayInfoDataMeta();
			payInfo.setAccountAmount(0.0F);
			payInfo.setPayAmount(-1.0F);
			Logger.d("PayOrderJsApi", "payController new  payInfo PayAmount : " + payInfo.getPayAmount()
					+ "    AccountAmount : " + payInfo.getAccountAmount());
			// Each call replaces the controller, so only the latest payment receives onResume. The
			// callback name from params is handed to PayOrderCallback for the reply.
			payController = new PayController(activity, orderId, orderType, payInfo, new PayOrderCallback(this,
					callback), null, true);
			// Matches are exact and case-sensitive. For an unknown method the controller is still
			// created, but pay is never called.
			if (StringUtils.equals(getPayMethod(), "wx")) {
				payController.pay("102");
				Logger.d("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_WX");
			} else if (StringUtils.equals(getPayMethod(), "alipay")) {
				payController.pay("101");
				Logger.d("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_APLI");
			} else {
				Logger.d("PayOrderJsApi", "doJsApi getPayMethod is unknown ：" + getPayMethod());
			}
		} catch (Exception e) {
			Logger.d("PayOrderJsApi", "doJsApi error ", e);
		}
	}

	@Override
	protected void onResume() {
		// Stays null until a call gets past the params check.
		if (payController != null) {
			payController.onResume();
		}
	}
}
