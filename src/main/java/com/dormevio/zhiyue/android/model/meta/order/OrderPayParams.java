package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The parameters of paying an order through one channel, as the server gives them: what the
 * channel's SDK takes (Alipay's order string, WeChat Pay's request), and the page that a web
 * payment returns to.
 */
public class OrderPayParams implements java.io.Serializable {

	/**
	 * What is paid for: an order placed earlier, or a service provider's order; the server takes the
	 * ordinal.
	 */
	public enum OrderType {
		OLD_ORDER, SERVICE_ORDER
	}

	String payInfo;
	String appId;
	String prepayId;
	String nonceStr;
	String timeStamp;
	String webCb;

	public String getPayInfo() {
		return payInfo;
	}

	public String getAppId() {
		return appId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getWebCb() {
		return webCb;
	}
}
