/*
 * Builds and shows a full-screen share panel for one ShareInfo2, then carries out the chosen
 * channel: WeChat through its SDK or a resolved share intent, QQ through a helper bundle, email
 * and SMS through system intents, and other paths through a login-checked load that starts
 * ShareActivity. The constructor reads app keys and resolves the WeChat share targets once into
 * static fields that all instances share. It then registers the WeChat API, builds a dialog whose
 * list holds only available channels, and shows it. Each channel object receives this instance,
 * and the package-private methods are its entry points. The bitmapHolder field carries the WeChat
 * preview bitmap across shareToWeixin, image-load callbacks and showShareDialog, and records
 * whether this class may recycle it.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog.MembershipDialogType;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipDialog;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.task.LoginChecker.LoginCallback;
import com.dormevio.zhiyue.android.view.widget.ShareDialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {

	/**
	 * One row of the share list: a display label, an icon resource and the channel run when the
	 * row is chosen; the private constructor means rows are only created inside ShareAction.
	 */
	public static class ShareItem {
		private String label;
		private int iconRes;
		private ShareChannel channel;

		private ShareItem(String label, int iconRes, ShareChannel channel) {
			this.label = label;
			this.iconRes = iconRes;
			this.channel = channel;
		}

		public String getLabel() {
			return label;
		}

		public int getIconRes() {
			return iconRes;
		}

		public ShareChannel getChannel() {
			return channel;
		}

	}

	/**
	 * isAvailable decides whether buildShareItems keeps the row; onClick performs the share for
	 * that row.
	 */
	public interface ShareChannel {
		boolean isAvailable();

		/**
		 * 分享的动作送下去
		 */
		void onClick();
	}

	/**
	 * Invoked from ShareLoadCallback.onShareRequested with the loaded share info and the channel
	 * string that was passed to loadShareInfo.
	 */
	public interface ShareListener {
		void onShare(ShareInfo2 shareInfo, String channel);
	}

	private final String wxAppId;
	/**
	 * Static and filled once per process by initShareTargets, so every instance reads the same
	 * resolved targets.
	 */
	private static List<ShareAppInfo> shareTargets;
	final Context context;
	final ShareInfo2 shareInfo;
	Dialog dialog;

	private final ImageLoader imageLoader;
	private final ZhiyueModel zhiyueModel;
	private final String appName;
	final String appKey;
	final Vendors vendors;
	/**
	 * Picked from shareTargets by exact label; stays null when no target matches, which
	 * shareToWeixin reports as WeChat not installed.
	 */
	private static ShareAppInfo friendTarget;
	private static ShareAppInfo timelineTarget;
	private ArticleContentTransform contentTransform;
	private LayoutInflater inflater;
	private IWXAPI wxApi;
	private ShareListener listener;
	/**
	 * Holds the current WeChat preview bitmap; replaced on each shareToWeixin call after releasing
	 * the previous one.
	 */
	BitmapHolder bitmapHolder = null;

	/**
	 * Pairs a bitmap with ownership. ownsBitmap is true only for a bitmap decoded here from a
	 * local file, so shared bitmaps such as the share info's own bitmap or the launcher icon are
	 * never recycled through it.
	 */
	class BitmapHolder {
		Bitmap bitmap;
		boolean ownsBitmap;

		BitmapHolder(Bitmap bitmap, boolean ownsBitmap) {
			this.bitmap = bitmap;
			this.ownsBitmap = ownsBitmap;
		}

		/**
		 * Does nothing for borrowed bitmaps; after recycling an owned one it clears both fields,
		 * so a second call is a no-op.
		 */
		void recycle() {
			if (ownsBitmap) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					ownsBitmap = false;
				}
			}
		}

		/**
		 * A holder whose bitmap was recycled elsewhere counts as invalid, which triggers the
		 * launcher-icon fallback.
		 */
		boolean isValid() {
			return bitmap != null && !bitmap.isRecycled();
		}
	}

	/**
	 * Creates all eight candidate rows in a fixed order and returns only those whose channel
	 * reports isAvailable, keeping that order; if only two channels are available the list has two
	 * rows, and it may be empty.
	 */
	public ArrayList<ShareItem> buildShareItems() {
		List<ShareItem> shareItems = new ArrayList<ShareItem>(8);
		shareItems.add(new ShareItem("微信", R.drawable.share_weixin,
				new ShareWithoutImageAction(this)));
		shareItems.add(new ShareItem("朋友圈", R.drawable.share_pengyouquan,
				new ShareWithImageAction(this)));
		shareItems.add(new ShareItem("新浪微博", R.drawable.share_sina,
				new SinaWeiboShareAction(this)));
		shareItems.add(new ShareItem("QQ", R.drawable.share_qq,
				new QqShareAction(this)));
		shareItems.add(new ShareItem("人人网", R.drawable.share_renren,
				new RenrenShareAction(this)));
		shareItems.add(new ShareItem("腾讯微博", R.drawable.share_qqweibo,
				new TencentWeiboShareAction(this)));
		shareItems.add(new ShareItem("邮件", R.drawable.share_email,
				new ShareSaveAction(this)));
		shareItems.add(new ShareItem("短信", R.drawable.share_message,
				new ShareOtherAction(this)));

		ArrayList<ShareItem> result = new ArrayList<ShareItem>();
		for (ShareItem item : shareItems) {
			if (item.channel.isAvailable())
				result.add(item);
		}

		return result;
	}

	/**
	 * The synchronized modifier plus the null check make the query run once per process; later
	 * calls, even with another Context, reuse the first result.
	 */
	private static synchronized void initShareTargets(Context context) {
		if (shareTargets == null) {
			// An image/jpeg ACTION_SEND intent with empty extras is the probe handed to
			// queryShareApps together with a package name.
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "");
			shareIntent.putExtra(Intent.EXTRA_TITLE, "");
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareTargets = ShareAppInfo.queryShareApps(context, shareIntent,
					"com.tencent.mm");

			// Matching is by exact visible label, so a target whose label differs leaves its field
			// null.
			for (ShareAppInfo info : shareTargets) {
				if (info.getLabel().equals("发送给朋友")) {
					friendTarget = info;
				} else if (info.getLabel().equals("发送到朋友圈")) {
					timelineTarget = info;
				}
			}
		}
	}

	/**
	 * Order matters: wxAppId must be set before initWxApi, and the dialog must exist before
	 * getDialog().show(). initDialog runs buildShareItems, which hands this partly built instance
	 * to each channel before the listener is assigned. The context must be an Activity because
	 * initDialog casts it.
	 */
	public ShareAction(Context context, ShareInfo2 shareInfo,
			ImageLoader imageLoader, ZhiyueModel zhiyueModel,
			ArticleContentTransform contentTransform, LayoutInflater inflater,
			ShareListener listener) {
		this.context = context;
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		this.shareInfo = shareInfo;
		this.imageLoader = imageLoader;
		this.zhiyueModel = zhiyueModel;
		this.vendors = zhiyueModel.getVendors();
		this.contentTransform = contentTransform;
		this.inflater = inflater;
		this.appKey = app.getKeyForCurrent();
		this.appName = app.getAppConfigForCurrent().getAppName();
		initShareTargets(context);
		// When this value is empty, sendWeixinMessage and shareTextToWeixin skip the SDK and start
		// the resolved share intent instead.
		this.wxAppId = app.getServerHostForCurrent();
		initWxApi();
		initDialog();
		setListener(listener);
		getDialog().show();
	}

	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
		wxApi.registerApp(wxAppId);
	}

	private void initDialog() {
		dialog = new Dialog(context, R.style.common_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		View shareView = inflater.inflate(R.layout.share_action, null);

		// Status picks the panel title: -1 app, 1 article, 2 shop, 3 coupon; any other value, 0
		// included, keeps the layout's default title.
		int status = shareInfo.getStatus();
		int titleRes = 0;

		switch (status) {
		case -1:
			titleRes = R.string.share_app_title;
			break;
		case 1:
			titleRes = R.string.share_article_title;
			break;
		case 2:
			titleRes = R.string.share_shop_title;
			break;
		case 3:
			titleRes = R.string.share_coupon_title;
			break;
		}

		if (titleRes != 0)
			((TextView) shareView.findViewById(R.id.text_share_title))
					.setText(titleRes);

		final Activity activity = (Activity) context;

		// The cancel button and the outer lay_share area each get their own ShareLayClickListener.
		shareView.findViewById(R.id.btn_cancel).setOnClickListener(
				new ShareLayClickListener(this));
		shareView.findViewById(R.id.lay_share).setOnClickListener(
				new ShareLayClickListener(this));

		// The adapter receives the dialog along with the filtered rows built from this instance.
		ShareActionAdapter shareActionAdapter = new ShareActionAdapter(
				buildShareItems(), inflater, dialog);
		((ListView) shareView.findViewById(R.id.list_share_action))
				.setAdapter(shareActionAdapter);

		// 让分享面板铺满整个屏幕
		{
			// Sets lay_share's minimum size to the display size and the window width to the
			// display width, so the panel covers the screen even when the list is short.
			Window win = dialog.getWindow();
			Display display = activity.getWindowManager().getDefaultDisplay();
			((LinearLayout) shareView.findViewById(R.id.lay_share))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) shareView.findViewById(R.id.lay_share))
					.setMinimumWidth(display.getWidth());
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = display.getWidth();
			win.setAttributes(lp);
		}

		dialog.setContentView(shareView);
		dialog.setCanceledOnTouchOutside(true);

	}

	/**
	 * Bound to one channel string. LoginChecker.load reports back either through onSuccess, which
	 * picks one of three ShareActivity.start overloads, or through onShareRequested, which hands
	 * over to the listener.
	 */
	private class ShareLoadCallback implements LoginCallback {

		final String channel;

		public ShareLoadCallback(String channel) {
			this.channel = channel;
		}

		@Override
		public void onSuccess(Object data) {
			// This local shadows the field: the isSpecial test reads the loaded object, while
			// isPicShare and getShareTextOrEmpty read the field. Special sources are checked
			// first, then non-picture shares, and the remaining case is a picture share with QR
			// images.
			ShareInfo2 shareInfo = (ShareInfo2) data;
			if (shareInfo.isSpecial()) {
				ShareActivity.start(context, channel,
						shareInfo.getSource(),
						getShareTextOrEmpty(),
						shareInfo.getImageIndex(),
						shareInfo.getImageList());
			} else if (!isPicShare()) {
				ShareActivity.start(context, channel,
						shareInfo.getArticleId(), "",
						shareInfo.getStatus(), getShareTextOrEmpty(),
						shareInfo.getImageIndex(), shareInfo.getImageList(),
						shareInfo.getImageUrl(), shareInfo.getAreaId());
			} else {
				ShareActivity.start(context, channel,
						shareInfo.getShareText(), shareInfo.getImageUrl(),
						ShareInfo2.createQrImages(), shareInfo.getAreaId());
			}
		}

		@Override
		public void onShareRequested(Object data) {
			ShareInfo2 shareInfo = (ShareInfo2) data;
			// Dereferences listener, so one must have been supplied through the constructor or
			// setListener.
			listener.onShare(shareInfo, channel);
		}

	}

	/**
	 * Needs a QqShareHelper from the application; without one it shows a toast and stops. The
	 * bundle always gets req_type 1, a title (empty when null) and appName; summary and targetUrl
	 * are added only when non-empty.
	 */
	final void shareToQQ() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		QqShareHelper vip = app.getVipConfigForCurrent();
		if (vip == null) {
			ToastUtils.showToast(context, "暂不支持QQ分享");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title",
				shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
		String summary = shareInfo.getShareDescription();
		if (StringUtils.isNotEmpty(summary)) {
			bundle.putString("summary", summary);
		}

		if (StringUtils.isNotEmpty(shareInfo.getShareUrl())) {
			bundle.putString("targetUrl",
					shareInfo.getShareUrl());
		}

		bundle.putString("appName", appName);

		ShareInfo2.ResolvedImage ri = shareInfo.resolveImage(contentTransform);

		// With a resolved image and a local path, that path is sent. If the file is missing, the
		// remote URL is loaded and QqImageLoadCallback receives the helper and bundle; this method
		// then returns without sending. An empty local path sends with no image.
		if (ri != null) {
			if (StringUtils.isNotEmpty(ri.localPath)) {
				bundle.putString("imageUrl", ri.localPath);
				File file = new File(ri.localPath);
				if (!file.exists()) {
					ToastUtils.showToast(context, R.string.share_loading);
					imageLoader.load(ri.remoteUrl,
							new QqImageLoadCallback(this, vip, bundle));
					return;
				}
			}
		} else {
			// With no resolved image, the launcher icon is written once to the download image
			// directory as copy-ic_launcher and reused afterwards. Any failure is swallowed and
			// the share goes ahead without imageUrl.
			try {
				Resources res = context.getResources();
				Drawable drawable = res.getDrawable(R.drawable.ic_launcher);
				if (drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					File destDir = app.getDownloadManager().getImageDir();
					String filepath = destDir.getAbsolutePath() + File.separator
							+ "copy-ic_launcher";
					File fullImage = new File(filepath);
					if (!fullImage.exists()) {
						FileUtils.saveBitmap(bitmap, fullImage);
					}

					bundle.putString("imageUrl", filepath);
				}
			} catch (Exception e) {
				// ignore
			}
		}

		sendToQq(vip, bundle);
	}

	private void sendToQq(QqShareHelper vip, Bundle bundle) {
		// Casts context to Activity; QqShareListener receives this instance.
		vip.shareToQQ((Activity) context, bundle, new QqShareListener(this));
	}

	/**
	 * Sets a plain-text type that attachShareImage may replace with an image type, so this must
	 * run before attachShareImage.
	 */
	private void fillShareIntent(Intent intent) {
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT,
				shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getShareTextOrEmpty());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Returns a file to attach, trying each source in order: null without a resolved image or
	 * local path, then a cached copy, then a copy of the local file, then the share info's bitmap
	 * saved to disk, otherwise null. Example: local path img1 on a non-picture share gives
	 * img1_share.jpg under the .images cache directory.
	 */
	private File buildShareImageFile() {
		ShareInfo2.ResolvedImage ri = shareInfo.resolveImage(contentTransform);
		if (ri == null) {
			return null;
		}
		String localPath = ri.localPath;
		if (StringUtils.isEmpty(localPath)) {
			return null;
		}

		File imgDir = ImageCache.getCacheDir(context, ".images");
		String ext = isPicShare() ? ".png" : ".jpg";
		File toFile = new File(imgDir, localPath + "_share" + ext);

		/* 缓存下来了就直接使用 */
		if (toFile.exists()) {
			return toFile;
		}

		if (StringUtils.isNotEmpty(localPath)) {
			Logger.debug("ShareAction", "when post, try local file" + localPath);
			File localFile = new File(localPath);
			if (localFile.exists()) {
				try {
					Logger.debug("ShareAction", "when post, try local file"
							+ localPath + ", exist");
					FileUtils.copyFile(localFile, toFile);
					return toFile;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (shareInfo.getBitmap() != null) {
			try {
				FileUtils.saveBitmap(shareInfo.getBitmap(), toFile);
				return toFile;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Leaves the intent untouched when no file is available; otherwise it adds the file Uri as
	 * EXTRA_STREAM and sets png for picture shares or jpeg for others.
	 */
	private void attachShareImage(Intent intent) {
		File file = buildShareImageFile();
		if (file != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			if (isPicShare())
				intent.setType("image/png");
			else
				intent.setType("image/jpeg");
		}
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	/**
	 * Passes the LOCAL_FIRST strategy, the constant 2, the field shareInfo and the app's cache and
	 * offline flags; the result arrives on a new ShareLoadCallback for this channel.
	 */
	final void loadShareInfo(String channel) {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		LoginChecker.load(zhiyueModel, channel, CacheStrategy.LOCAL_FIRST,
				2, new ShareLoadCallback(channel),
				shareInfo, app.isCacheEnabled(), app.isOfflineMode());
	}

	/**
	 * Maps a vendor tag to its request code and opens that vendor's binding page; an unknown tag,
	 * a missing vendor list or a missing vendor does nothing. The request code lets onBindResult
	 * recover the channel later.
	 */
	public static void bindVendor(Activity padre, String channel,
			int sinaRequestCode, int tencentRequestCode, int renrenRequestCode) {
		int requestCode;
		if (StringUtils.equals(channel, Vender.SINA_WEIBO_TAG)) {
			requestCode = sinaRequestCode;
		} else if (StringUtils.equals(channel, Vender.TENGXUN_WEIBO_TAG)) {
			requestCode = tencentRequestCode;
		} else if (StringUtils.equals(channel, Vender.RENREN_TAG)) {
			requestCode = renrenRequestCode;
		} else {
			return;
		}
		Vendors vendors = ((ZhiyueApplication) padre.getApplication())
				.getModel().getVendors();
		if (vendors != null) {
			Vender vender = vendors.getVendor(channel);
			if (vender != null) {
				WebPageLauncher.open(padre, "绑定" + vender.getName(),
						vender.getUrl(), requestCode, vender.needCookie());
			}
		}
	}

	/**
	 * Reverses bindVendor's mapping, checking the codes in sina, tencent, renren order, so when
	 * two codes are equal the first one wins. Unknown codes are ignored.
	 */
	public static void onBindResult(int requestCode, int resultCode,
			Intent data, Activity padre, ShareInfo2 shareInfo,
			int sinaRequestCode, int tencentRequestCode, int renrenRequestCode) {
		String channel;
		if (requestCode == sinaRequestCode) {
			channel = Vender.SINA_WEIBO_TAG;
		} else if (requestCode == tencentRequestCode) {
			channel = Vender.TENGXUN_WEIBO_TAG;
		} else if (requestCode == renrenRequestCode) {
			channel = Vender.RENREN_TAG;
		} else {
			return;
		}
		// On success the local-image case is checked before the special case, which is the reverse
		// of ShareLoadCallback's order. Result code 10 opens the VIP dialog; any other code shows
		// the bind-failure toast.
		if (resultCode == Activity.RESULT_OK) {
			ToastUtils.showToast(padre, R.string.bind_success);
			if (shareInfo.isLocalImage()) {
				ShareActivity.start(padre, channel, shareInfo.getShareText(),
						shareInfo.getImageUrl(), ShareInfo2.createQrImages(),
						shareInfo.getAreaId());
			} else if (shareInfo.isSpecial()) {
				ShareActivity.start(padre, channel, shareInfo.getSource(),
						shareInfo.getShareText(),
						shareInfo.getImageIndex(), shareInfo.getImageList());
			} else {
				ShareActivity.start(padre, channel, shareInfo.getArticleId(),
						"", shareInfo.getStatus(), shareInfo.getShareText(),
						shareInfo.getImageIndex(), shareInfo.getImageList(),
						shareInfo.getImageUrl(), shareInfo.getAreaId());
			}
		} else if (resultCode == 10) {
			VipDialog vipDialog = new VipDialog(padre);
			vipDialog.show(false);
		} else {
			ToastUtils.showToast(padre, R.string.bind_fail);
		}
	}

	/**
	 * Opens the SMS composer with no recipient and the share info's SMS body; the share is
	 * recorded as channel 1 only when some activity can handle the intent.
	 */
	final void shareBySms() {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra("sms_body", shareInfo.getSmsContent());
		if (SystemManagers.isIntentAvailable(context, intent)) {
			context.startActivity(intent);
			recordShareAndPrompt("1");
		} else {
			ToastUtils.showToast(context, "找不到任何分享组件");
		}
	}

	/**
	 * The image type set by attachShareImage is overwritten with message/rfc822 so that mail apps
	 * match, while the EXTRA_STREAM attachment stays. Recorded as channel 2.
	 */
	final void shareByEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		String title = shareInfo.getShareTitle();
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		emailIntent.putExtra(Intent.EXTRA_TITLE, title);

		CharSequence shareHtml = shareInfo.buildShareHtml();
		emailIntent.putExtra(Intent.EXTRA_TEXT, shareHtml);
		attachShareImage(emailIntent);
		emailIntent.setType("message/rfc822");
		if (SystemManagers.isIntentAvailable(context, emailIntent)) {
			context.startActivity(emailIntent);
			recordShareAndPrompt("2");
		} else {
			ToastUtils.showToast(context, "找不到任何分享组件");
		}
	}

	/**
	 * Releases any previously owned preview bitmap first, so repeated calls do not keep the old
	 * decoded bitmap. A timeline share needs the timeline target and a WeChat support API at or
	 * above the constant; a friend share needs only the friend target.
	 */
	public void shareToWeixin(boolean toTimeline) {
		if (bitmapHolder != null) {
			bitmapHolder.recycle();
			bitmapHolder = null;
		}
		int supportApi = wxApi.getWXAppSupportAPI();

		if (toTimeline) {
			if (timelineTarget == null || timelineTarget.getIntent() == null) {
				ToastUtils.showToast(context, "未检查到本机有安装微信");
				return;
			} else if (supportApi < 0x21020001) {
				ToastUtils.showToast(context, "当前微信版本不支持分享到朋友圈");
				return;
			}
		} else if (friendTarget == null || friendTarget.getIntent() == null) {
			ToastUtils.showToast(context, "未检查到本机有安装微信");
			return;
		}

		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_share_to_weichat, null);
		String shareText = shareInfo.getShareTextOrEmpty();
		if (StringUtils.isEmpty(shareText)) {
			layout.findViewById(R.id.share_text).setVisibility(View.GONE);
		} else {
			((TextView) layout.findViewById(R.id.share_text))
					.setText(shareText);
		}
		if (StringUtils.isEmpty(shareInfo.getTitle())) {
			layout.findViewById(R.id.share_title).setVisibility(View.GONE);
		} else {
			((TextView) layout.findViewById(R.id.share_title)).setText(shareInfo.getTitle());
		}
		ImageView img = (ImageView) layout.findViewById(R.id.share_image);

		// measure(0, 0) uses unspecified specs, so the measured size comes from the layout and
		// drawable; it serves as the decode target size below.
		img.measure(0, 0);

		img.setDrawingCacheEnabled(true);
		Bitmap imgBmp = null;
		if (shareInfo.getImageList() != null
				&& !shareInfo.getImageList().isEmpty()) {

			ShareInfo2.ResolvedImage ri = shareInfo
					.resolveImage(contentTransform);

			if (ri != null) {
				String localPath = ri.localPath;
				String url = ri.remoteUrl;
				{
					// Prefers the share info's own bitmap, which is borrowed and therefore not
					// owned, then a bitmap decoded from the local file, which is owned.
					imgBmp = shareInfo.getBitmap();
					if (imgBmp != null && !imgBmp.isRecycled()) {
						Logger.debug("ShareAction", "bitmap use drawing cache");
						bitmapHolder = new BitmapHolder(imgBmp, false);
						img.setImageBitmap(imgBmp);
					} else {
						File file = new File(localPath);
						Logger.debug("ShareAction", "try local image = "
								+ localPath);
						if (file.exists()) {
							imgBmp = BitmapUtils.decodeSampledBitmap(
									file.getAbsolutePath(),
									img.getMeasuredWidth(),
									img.getMeasuredHeight());
							bitmapHolder = new BitmapHolder(imgBmp, true);
							Logger.debug("ShareAction",
									"bitmap use local image file");
						} else {
							Logger.debug("ShareAction", "local image = "
									+ localPath + ", not exist");
						}
					}

					// Still without a bitmap, a non-picture share loads the remote URL
					// asynchronously and returns, leaving the rest to ShareImageLoadCallback. A
					// picture share only starts display of its image URL and continues.
					if (imgBmp == null || imgBmp.isRecycled()) {
						ShareImageLoadCallback savedTo = new ShareImageLoadCallback(
								this, layout, toTimeline);
						if (!isPicShare()) {
							imageLoader.displayImage(url, img, savedTo);
							ToastUtils.showToast(context, R.string.share_loading);
							return;
						} else {
							imageLoader.displayImage(shareInfo.getImageUrl(),
									img);
						}
					} else {
						img.setImageBitmap(imgBmp);
					}

				}
			}
		}

		// Falls back to the launcher icon, held as borrowed, so the dialog never opens without a
		// preview.
		if (bitmapHolder == null || !bitmapHolder.isValid()) {
			try {
				Resources res = context.getResources();
				Drawable drawable = res.getDrawable(R.drawable.ic_launcher);
				if (drawable instanceof BitmapDrawable) {
					imgBmp = ((BitmapDrawable) drawable)
							.getBitmap();
					img.setImageBitmap(imgBmp);
					bitmapHolder = new BitmapHolder(imgBmp, false);
				}
			} catch (Exception e) {
				// ignore
			}
		}

		showShareDialog(layout, toTimeline);
	}

	/**
	 * Repeats the launcher-icon fallback so that a caller arriving without a valid holder still
	 * shows an image. The dialog title follows toTimeline, and ShareImageClickListener receives
	 * the layout and that flag.
	 */
	final void showShareDialog(View layout, boolean toTimeline) {
		if (bitmapHolder == null || !bitmapHolder.isValid()) {
			try {
				Resources res = context.getResources();
				Drawable drawable = res.getDrawable(R.drawable.ic_launcher);
				if (drawable instanceof BitmapDrawable) {
					Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
					ImageView img = (ImageView) layout
							.findViewById(R.id.share_image);
					img.setImageBitmap(bm);
					bitmapHolder = new BitmapHolder(bm, false);
				}
			} catch (Exception e) {
				// ignore
			}
		}

		ShareDialogHelper.show(
				context,
				inflater,
				context.getString(toTimeline ? R.string.share_weixin_space_dialog_title
						: R.string.share_weixin_people_dialog_title),
				layout,
				context.getString(R.string.btn_share),
				new ShareImageClickListener(this, layout, toTimeline));
	}

	/**
	 * With an app id, sends a webpage message whose transaction is the current time in
	 * milliseconds. The URL is capped below 10240 bytes, the description below 1024 and the title
	 * below 512. A usable bitmap is attached as the thumbnail, and a toast appears if sendReq
	 * returns false.
	 */
	void sendWeixinMessage(boolean toTimeline, Bitmap imgBmp) {
		if (StringUtils.isNotEmpty(wxAppId)) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = truncateUtf8(shareInfo.getShareUrl(), 10240);

			Logger.debug("ShareAction",
					"shareInfo.getShareUrl() = " + shareInfo.getShareUrl());
			String shareText = shareInfo.getShareTextOrEmpty();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = truncateUtf8(shareText, 1024);
			String title = shareInfo.getTitle() != null ? shareInfo.getTitle()
					: "";
			msg.title = truncateUtf8(title, 512);

			if (imgBmp != null && !imgBmp.isRecycled()) {
				attachThumb(msg, imgBmp, true);
			}

			req.message = msg;
			if (!wxApi.sendReq(req)) {
				ToastUtils.showToast(context, "微信分享失败");
			}
		} else {
			// Without an app id, clones the resolved target's filter (action, data, type,
			// component, categories, not extras), then fills in text and image and starts it.
			ShareAppInfo appInfo = toTimeline ? timelineTarget : friendTarget;
			Intent shareIntent = appInfo.getIntent().cloneFilter();
			fillShareIntent(shareIntent);
			attachShareImage(shareIntent);
			context.startActivity(shareIntent);
		}
	}

	/**
	 * setThumbImage encodes the bitmap into thumbData. Over 32 KB, it scales by 0.8 and recurses
	 * with recycle false, so each scaled copy is recycled after its turn while the caller's bitmap
	 * (recycle true) is left alone. Each round keeps 64% of the pixels: 500x500 becomes 400x400,
	 * then 320x320. Returns false if scaling yields null.
	 */
	private boolean attachThumb(WXMediaMessage msg, Bitmap imgBmp,
			boolean recycle) {
		msg.setThumbImage(imgBmp);
		// 微信限制
		if (msg.thumbData.length > 32 * 1024) {
			Bitmap scaled = scaleBitmap(imgBmp);
			if (scaled != null) {
				if (!recycle) {
					imgBmp.recycle();
				}
				return attachThumb(msg, scaled, false);
			} else {
				if (!recycle) {
					imgBmp.recycle();
				}
				return false;
			}
		} else {
			if (!recycle) {
				imgBmp.recycle();
			}
			return true;
		}
	}

	/**
	 * Scales both axes by 0.8 with filtering; a 200x150 bitmap becomes 160x120.
	 */
	private Bitmap scaleBitmap(Bitmap imgBmp) {
		Matrix matrix = new Matrix();
		matrix.setScale(0.8f, 0.8f);
		Bitmap scaked = BitmapUtils.createBitmap(imgBmp, 0, 0, imgBmp.getWidth(),
				imgBmp.getHeight(), matrix, true);
		return scaked;
	}

	/**
	 * Null becomes empty. If the byte length reaches maxBytes, it keeps min(maxBytes / 3, length -
	 * 1) chars and checks again. Example: 600 ASCII chars with max 512 keeps 170 chars, 170 bytes;
	 * 100 Chinese chars make 300 bytes and stay whole. The result is always below maxBytes.
	 */
	private String truncateUtf8(String src, final int maxBytes) {
		if (src == null) {
			return "";
		}

		final int bytes = src.getBytes().length;
		if (bytes >= maxBytes) {
			int truncated = maxBytes / 3; // utf-8 中文占3个字节
			src = src.substring(0, Math.min(truncated, src.length() - 1));
			return truncateUtf8(src, maxBytes);
		} else {
			return src;
		}
	}

	/**
	 * Same routing as sendWeixinMessage but sends a text object capped below 10240 bytes and no
	 * thumbnail; the sendReq result is ignored, and the fallback intent carries no image.
	 */
	final void shareTextToWeixin(boolean toTimeline) {
		if (StringUtils.isNotEmpty(wxAppId)) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;

			WXTextObject textObj = new WXTextObject();
			String shareText = shareInfo.getShareTextOrEmpty();
			textObj.text = truncateUtf8(shareText, 10240);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;

			msg.description = truncateUtf8(shareText, 1024);
			String title = shareInfo.getTitle() != null ? shareInfo.getTitle()
					: "";
			msg.title = truncateUtf8(title, 512);

			req.message = msg;
			wxApi.sendReq(req);
		} else {
			ShareAppInfo appInfo = toTimeline ? timelineTarget : friendTarget;
			Intent shareIntent = appInfo.getIntent().cloneFilter();
			fillShareIntent(shareIntent);
			context.startActivity(shareIntent);
		}

	}

	/**
	 * Normalizes a null or empty share text to the empty string.
	 */
	private String getShareTextOrEmpty() {
		if (StringUtils.isEmpty(shareInfo.getShareText())) {
			return "";
		}
		return shareInfo.getShareText();
	}

	/**
	 * A local-image share counts as a picture share; this selects png over jpg and the picture
	 * branches of the WeChat and load callbacks.
	 */
	private boolean isPicShare() {
		return shareInfo.isLocalImage();
	}

	/**
	 * Runs only for a signed-in, non-anonymous user. Status -1 reports an app share, 3 a coupon, 2
	 * a shop through shareArticle with type 2, and 1 or 0 an article with type 1. Any other status
	 * reports nothing but still prompts with the article dialog type.
	 */
	private void recordShare(String channel, boolean prompt) {
		User user = zhiyueModel.getUser();
		if (!(user == null || user.isAnonymous())) {
			MembershipDialogType dialogType = MembershipDialogType.SHARE_ARTICLE;
			if (shareInfo.getStatus() == -1) {
				ArticleShareTask shareTask = new ArticleShareTask(zhiyueModel);
				shareTask.shareApp(shareInfo.getShareText(), channel, null);
				dialogType = MembershipDialogType.SHARE_APP;
			} else if (shareInfo.getStatus() == 3) {
				ArticleShareTask shareTask = new ArticleShareTask(zhiyueModel);
				shareTask.shareCoupon(shareInfo.getArticleId(), channel,
						shareInfo.getShareText(), null,
						3, null);
				dialogType = MembershipDialogType.SHARE_COUPON;
			} else if (shareInfo.getStatus() == 2) {
				ArticleShareTask shareTask = new ArticleShareTask(zhiyueModel);
				shareTask.shareArticle(shareInfo.getArticleId(), "", channel,
						shareInfo.getShareText(), null,
						2, null, shareInfo.getAreaId());
				dialogType = MembershipDialogType.SHARE_SHOP;
			} else if (shareInfo.getStatus() == 1
					|| shareInfo.getStatus() == 0) {
				ArticleShareTask shareTask = new ArticleShareTask(zhiyueModel);
				shareTask.shareArticle(shareInfo.getArticleId(), "", channel,
						shareInfo.getShareText(), null,
						1, null, shareInfo.getAreaId());
				dialogType = MembershipDialogType.SHARE_ARTICLE;
			}

			// The membership prompt needs an Activity context; otherwise the share is recorded
			// silently.
			if (prompt && context instanceof Activity) {
				MembershipDialog dialog = new MembershipDialog((Activity) context,
						dialogType, null);
				dialog.show(null, null);
			}
		}
	}

	/**
	 * The channel strings come from the callers, for example 1 for SMS and 2 for email.
	 */
	final void recordShareAndPrompt(String channel) {
		recordShare(channel, true);
	}

}
