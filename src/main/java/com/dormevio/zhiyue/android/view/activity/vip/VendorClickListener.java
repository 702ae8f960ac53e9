/*
 * Click handler for one vendor login button. It logs a page event, then routes by vendor tag: QQ
 * and weixin start in-app authorization through SnsLoginPanel, and any other tag opens an auth
 * URL, built from the tag, app id and device id, in a web page with the stored title and request
 * code. QQ, weixin and the three known web vendors then record an auth event marked success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants.AuthResultType;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorClickListener implements View.OnClickListener {
	final String target;
	final SnsLoginPanel binder;
	final String title;
	final int requestCode;
    /**
     * Holds the vendor's needCookie flag from SnsLoginPanel and is passed on as the launcher's
     * last argument.
     */
    final boolean fullScreen;

	VendorClickListener(SnsLoginPanel binder, String target, String title,
			int requestCode, boolean fullScreen) {
		this.binder = binder;
		this.target = target;
		this.title = title;
		this.requestCode = requestCode;
        this.fullScreen = fullScreen;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击
		Analytics.logEvent(StatConstants.buildPageEvent(StatConstants.PageType.CONNREG));

		if (Vender.QQ_TAG.equals(target)) {
			binder.loginQq();
			// The success status is recorded as soon as the login starts, before any result is
			// known; the same holds for the other routes.
			Analytics.trackEvent(StatConstants.buildAuthEvent(AuthResultType.QQ, "",
					StatConstants.STATUS_SUCCESS));
		} else if (Vender.WEIXIN_TAG.equals(target)) {
			binder.loginWeixin();
			Analytics.trackEvent(StatConstants.buildAuthEvent(AuthResultType.WECHAT, "",
					StatConstants.STATUS_SUCCESS));
		} else {
			ZhiyueApplication application = (ZhiyueApplication) binder.activity
					.getApplication();
			String url = ImageUrlBuilder.buildAuthUrl(target,
					application.getAppId(), application.getDeviceId_2());
			WebPageLauncher.launch(binder.activity, title, url,
					requestCode, fullScreen);
			// A tag that matches none of these still opens the page but records no auth event.
			if (StringUtils.equals(Vender.SINA_WEIBO_TAG, target)) {
				Analytics.trackEvent(StatConstants.buildAuthEvent(
						AuthResultType.WEIBO, "", StatConstants.STATUS_SUCCESS));
			} else if (StringUtils.equals(Vender.TENGXUN_WEIBO_TAG,
					target)) {
				Analytics.trackEvent(StatConstants.buildAuthEvent(
						AuthResultType.TWEIBO, "", StatConstants.STATUS_SUCCESS));
			} else if (StringUtils.equals(Vender.RENREN_TAG, target)) {
				Analytics.trackEvent(StatConstants.buildAuthEvent(
						AuthResultType.RENREN, "", StatConstants.STATUS_SUCCESS));
			}
		}
		NBSActionInstrumentation.onClickEventExit();// 统计点击
	}
	
}
