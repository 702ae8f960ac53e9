/*
 * Builds and wires the third-party login buttons. SnsViewHolder inflates one button per known
 * vendor id in the model's Vendors list and adds the buttons to a parent in a fixed order, with
 * flexible spacers between them. SnsLoginPanel then attaches a VendorClickListener to each button
 * that exists. A click goes to loginQq, which starts QQ authorization with QqAuthListener, to
 * loginWeixin, which sends a WeChat OAuth request through the WeChat SDK, or to a web login page
 * for the other vendors.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方登录帮助类
 * 
 */
public class SnsLoginPanel {

	/**
	 * Holds the inflated vendor buttons; a field stays null when its vendor id is absent from the
	 * list.
	 */
	public static class SnsViewHolder {

		View sinaView = null;
		View tencentView = null;
		View qqView = null;
		View renrenView = null;
		View weixinView = null;

		public SnsViewHolder(Activity activity, ViewGroup parent,
				ZhiyueModel model, LayoutInflater inflater) {

			Vendors venders = model.getVendors();

			// With no parent or no vendor list every button stays null, and the panel later binds
			// nothing.
			if (parent == null || venders == null)
				return;

			int count = 0;
			View spaceViewRight = null;
			// 根据venders生成登录图标
			for (int i = 0; i < venders.size(); i++) {
				String value = venders.get(i).getId();
				if (StringUtils.equals(value, Vender.SINA_WEIBO_TAG)) {
					sinaView = inflater.inflate(
							R.layout.login_sns_item, null);
					ImageView sinaImage = (ImageView) sinaView
							.findViewById(R.id.image_sns_login);
					sinaImage.setImageResource(R.drawable.icon_sns_sina);
				} else if (StringUtils.equals(value, Vender.TENGXUN_WEIBO_TAG)) {
					tencentView = inflater.inflate(
							R.layout.login_sns_item, null);
					ImageView tencentImage = (ImageView) tencentView
							.findViewById(R.id.image_sns_login);
					tencentImage
							.setImageResource(R.drawable.icon_sns_tenxunweibo);
				} else if (StringUtils.equals(value, Vender.QQ_TAG)) {
					qqView = inflater.inflate(
							R.layout.login_sns_item, null);
					ImageView qqImage = (ImageView) qqView
							.findViewById(R.id.image_sns_login);
					qqImage.setImageResource(R.drawable.icon_sns_qq);
				} else if (StringUtils.equals(value, Vender.RENREN_TAG)) {
					renrenView = inflater.inflate(
							R.layout.login_sns_item, null);
					ImageView renImage = (ImageView) renrenView
							.findViewById(R.id.image_sns_login);
					renImage.setImageResource(R.drawable.icon_sns_renren);
				} else if (StringUtils.equals(value, Vender.WEIXIN_TAG)) {
					weixinView = inflater.inflate(
							R.layout.login_sns_item, null);
					ImageView weixImage = (ImageView) weixinView
							.findViewById(R.id.image_sns_login);
					weixImage.setImageResource(R.drawable.icon_sns_weixin);
				}
			}

			// On screen the order is weixin, sina, qq, renren, tencent, whatever the list order,
			// and a spacer goes before each button except the first.
			if (weixinView != null) {
				parent.addView(weixinView);
				count++;
			}

			if (sinaView != null) {
				if (count > 0) {
					spaceViewRight = addSpacer(activity, parent);
				}
				parent.addView(sinaView);
				count++;
			}

			if (qqView != null) {
				if (count > 0) {
					spaceViewRight = addSpacer(activity, parent);
				}
				parent.addView(qqView);
				count++;
			}

			if (renrenView != null) {
				if (count > 0) {
					spaceViewRight = addSpacer(activity, parent);
				}
				parent.addView(renrenView);
				count++;
			}

			if (tencentView != null) {
				if (count > 0) {
					spaceViewRight = addSpacer(activity, parent);
				}
				parent.addView(tencentView);
				count++;
			}

			// With exactly two buttons there is one spacer, which gets a fixed width of 60 dp and
			// weight 0; at density 2.0 that is 120 px. With three or more buttons the spacers keep
			// weight 1 and share the free width equally.
			if (count == 2 && spaceViewRight != null) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) spaceViewRight
						.getLayoutParams();
				lp.width = (int) (ZhiyueApplication.getInstance()
						.getDisplayMetrics().density * 60);
				lp.weight = 0;
			}
		}

	}

	/**
	 * Adds a zero-width view with weight 1 to parent, so the spacers split the remaining width.
	 * The LinearLayout params assume parent is a LinearLayout, and the cast in SnsViewHolder
	 * relies on this too.
	 */
	private static View addSpacer(Activity activity, ViewGroup parent) {
		View spaceViewRight = new View(activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		spaceViewRight.setLayoutParams(lp);
		parent.addView(spaceViewRight);
		return spaceViewRight;
	}

	public static interface LoginSuccessCallback {

		public void onSuccess();

	}

	final Activity activity;
	/**
	 * Taken from the application at construction and may be null, in which case loginQq does
	 * nothing.
	 */
	final QqShareHelper authHelper;
	final LoginSuccessCallback loginCallback;
	/**
	 * May be null; QqAuthListener and QqBindCallback check it before every use.
	 */
	final View loadingView;

	final int requestCode;
	final SnsViewHolder viewHolder;

	/**
	 * Each web-login vendor gets its own request code and cookie flag. The weixin button gets 0
	 * and false because its click calls loginWeixin rather than opening a page, and QQ's empty
	 * title is likewise unused since its click calls loginQq.
	 */
	public SnsLoginPanel(Activity activity, SnsViewHolder viewHolder,
			View loadingView, int sinaRequestCode, int tencentRequestCode,
			int qqRequestCode, LoginSuccessCallback loginCallback,
			int renrenRequestCode, int requestCode) {
		this.viewHolder = viewHolder;
		this.activity = activity;
		ZhiyueApplication application = (ZhiyueApplication) activity
				.getApplication();
		authHelper = application.getVipConfigForCurrent();
		this.loadingView = loadingView;
		this.loginCallback = loginCallback;
		this.requestCode = requestCode;

		// The QQ button is hidden when the application key is blank, but it still gets a click
		// listener below.
		if (viewHolder.qqView != null)
			viewHolder.qqView.setVisibility(StringUtils.isNotBlank(application.getKey()) ? View.VISIBLE : View.GONE);

		// bindClickListener skips null views, so vendors missing from the list get no listener.
		bindClickListener(viewHolder.qqView, Vender.QQ_TAG, "", qqRequestCode,
				Vender.needCookie(Vender.QQ_TAG));
		bindClickListener(viewHolder.sinaView, Vender.SINA_WEIBO_TAG,
				"使用新浪微博登录", sinaRequestCode,
				Vender.needCookie(Vender.SINA_WEIBO_TAG));
		bindClickListener(viewHolder.tencentView, Vender.TENGXUN_WEIBO_TAG,
				"使用腾讯微博登录", tencentRequestCode,
				Vender.needCookie(Vender.TENGXUN_WEIBO_TAG));
		bindClickListener(viewHolder.renrenView, Vender.RENREN_TAG,
				"使用人人账户登录", renrenRequestCode,
				Vender.needCookie(Vender.RENREN_TAG));
		bindClickListener(viewHolder.weixinView, Vender.WEIXIN_TAG,
				"使用微信账户登录", 0, false);
	}

	private void bindClickListener(View view, String vend, String title,
			int requestCode, boolean needCookie) {
		if (view == null)
			return;
		// needCookie is stored as the listener's fullScreen flag and passed on to the web page
		// launcher.
		view.setOnClickListener(new VendorClickListener(this, vend, title, requestCode,
					needCookie));
	}

	/**
	 * Does nothing when no QQ helper is configured; the result arrives through QqAuthListener.
	 */
	public void loginQq() {
		if (authHelper != null)
			authHelper.relogin(activity, new QqAuthListener(this));
	}

	/**
	 * Returns silently when the vendor list, the weixin vendor, its key or its token is missing or
	 * blank; the token is used as the WeChat app id.
	 */
	public void loginWeixin() {
		ZhiyueModel model = ((ZhiyueApplication)activity.getApplication()).getModel();
		Vendors vendors = model.getVendors();
		if (vendors == null)
			return;
		Vender wexinBean = vendors.getVendor(Vender.WEIXIN_TAG);
		if (wexinBean == null || wexinBean.getKey()==null || !StringUtils.isNotBlank(wexinBean.getKey().getToken()))
			return;
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		String WX_APP_ID = wexinBean.getKey().getToken();
		// The app id is registered before the install check. When WeChat is not installed, a toast
		// is shown and no request is sent.
		final IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
		// 将该app注册到微信
		api.registerApp(WX_APP_ID);
		// 判断是否安装微信
		if (!api.isWXAppInstalled()) {
			ToastUtils.showToast(activity, R.string.login_weixin_not_install);
			return;
		}

		// send oauth request
		final SendAuth.Req req = new SendAuth.Req();
		// Requests the user-info scope. This method returns right after sending and receives no
		// reply itself.
		req.scope = "snsapi_userinfo";
		req.state = "wxdemo";
		api.sendReq(req);
	}
}
