/*
 * A WebView that turns on JavaScript, DOM storage, database storage, zoom and wide-viewport
 * settings, and installs its own download listener, chrome client and JsWebViewClient. It also
 * creates an ActivityResultHandler that serves page calls made through /jsapi/ paths. Both
 * construction and initSettings run init, which casts the context to Activity, so the view must be
 * created with an Activity context. JsWebViewClient decides for each URL whether to download an
 * APK, take an auth token, close the activity, dispatch a jsapi call, hand an intent to the system
 * or let the WebView load it. destroyWebView detaches and destroys the view, then releases the
 * dispatcher.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.download.DownloadTask;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ParamUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ActivityResultHandler;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.task.CollectionApi;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;

public class JsWebView extends NoZoomControllWebView {
	private ZhiyueApplication app;
	private Activity activity;
	private TextView rightTextView;
	/**
	 * Created anew on every init; the client reaches it through getJsApiDispatcher to look up
	 * APIs, and destroyWebView calls its onDestroy.
	 */
	private ActivityResultHandler jsApiDispatcher;

	public JsWebView(Context context) {
		super(context);
		init(context);
	}

	public JsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setmTvRight(TextView rightTextView) {
		this.rightTextView = rightTextView;
	}

	public ActivityResultHandler getJsApiDispatcher() {
		return jsApiDispatcher;
	}

	/**
	 * Applies the settings, bridges and clients again (for a view whose settings were changed).
	 */
	public void initSettings() {
		init(getContext());
	}

	private void init(Context context) {
		app = ZhiyueApplication.getInstance();
		// An unchecked cast: a context that is not an Activity throws ClassCastException here. The
		// Activity is needed for the dispatcher's inflater and for the window flag set in
		// enableHardwareAcceleration.
		activity = (Activity) context;

		setVisibility(View.VISIBLE);
		WebSettings s = this.getSettings();
		s.setJavaScriptEnabled(true);
		// Runs right after JavaScript is enabled and takes the interface named
		// searchBoxJavaBridge_ off this view.
		removeSearchBoxBridge();
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		s.setPluginState(WebSettings.PluginState.ON);
		s.setRenderPriority(WebSettings.RenderPriority.HIGH);
		s.setSupportZoom(true);
		s.setBuiltInZoomControls(true);
		s.setDatabaseEnabled(true);
		s.setDomStorageEnabled(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);

		// The mixed content mode exists only from API 21 and the Safe Browsing switch only from
		// API 26, so each call sits behind a version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			s.setSafeBrowsingEnabled(false);
		}

		this.setDownloadListener(new JsWebViewDownloadListener(this));
		// Passes through the override below, which accepts only JsWebViewClient instances.
		this.setWebViewClient(new JsWebViewClient());
		enableHardwareAcceleration();
		jsApiDispatcher = new ActivityResultHandler(activity, this,
				app.getImageCache(), app.getModel(),
				app.getArticleTransform(), activity.getLayoutInflater(), 100);
		// Set last, so when initSettings reruns init this new chrome client replaces the earlier
		// one.
		setDefaultChromeClient();
	}

	private void setDefaultChromeClient() {
		Logger.info("JsWebView", "setDefaultWebChromeClient");
		this.setWebChromeClient(new JsWebChromeClient(this));
	}

	@Override
	public void setWebViewClient(WebViewClient webViewClient) {
		// Any other client type is rejected with a RuntimeException, because URL routing,
		// local-image serving and jsapi dispatch all live in JsWebViewClient; subclasses of it
		// pass the check.
		if (!(webViewClient instanceof JsWebViewClient)) {
			throw new RuntimeException("webViewClient必须是JsWebViewClient的实例");
		}
		super.setWebViewClient(webViewClient);
	}

	/**
	 * Static, so it holds no particular JsWebView; it takes the view from each callback and the
	 * app singleton from its constructor.
	 */
	public static class JsWebViewClient extends WebViewClient {
		private ZhiyueApplication app;

		public JsWebViewClient() {
			app = ZhiyueApplication.getInstance();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// Every load that reports an SSL error is cancelled, so such a page is not shown.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// These callbacks only log; when the error object is null, the code and description
			// are left out.
			if (error != null) {
				Logger.error("JsWebViewClient", "WebViewClient error onReceivedError ErrorCode : " + error.getErrorCode() + "   Description : " + error.getDescription().toString());
			} else {
				Logger.error("JsWebViewClient", "WebViewClient error onReceivedError ");
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logger.error("JsWebViewClient", "WebViewClient error onReceivedError ErrorCode : " + errorCode + "   Description : " + description + "   failingUrl :" + failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			if (errorResponse != null) {
				Logger.error("JsWebViewClient", "WebViewClient error onReceivedHttpError StatusCode : " + errorResponse.getStatusCode() + "   ReasonPhrase : " + errorResponse.getReasonPhrase());
			} else {
				Logger.error("JsWebViewClient", "WebViewClient error onReceivedHttpError ");
			}
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			String url = null;

			try {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					url = request.getUrl().toString();
				}
				//本地图片
				if (url.contains(("http://android_local_img_key"))) {
					String picUrl = url.replace("http://android_local_img_key", "");
					Logger.info("JsWebViewClient", "shouldInterceptRequest 本地图片路径："+picUrl.trim());
					File picFile = new File(picUrl.trim());
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picFile.getPath(), opts);
					if (opts.outWidth > 0 && opts.outHeight > 0) {
						FileInputStream fis = new FileInputStream(picFile);
						return new WebResourceResponse("image/jpg", "UTF-8", fis);
					}
				}
			} catch (Exception e) {
				Logger.error("JsWebViewClient", "shouldInterceptRequest error ", e);
			}
			return super.shouldInterceptRequest(view, request);
		}

		// 用于响应超链接点击事件 并且解析链接
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Tests the URL in order: APK downloads, #DLD redirects, auth callbacks, the close
			// URL, the pass-through URL, /jsapi/ calls, intent and view URLs, plain
			// http/https/ftp, and finally any other scheme as an intent. Returning true means the
			// WebView does not load the URL itself.
			Logger.debug("JsWebViewClient", "JsWebView shouldOverrideUrlLoading url : "+url);
			// Stays null when the view's context is not an Activity; the APK and close branches
			// then do nothing but still consume the URL.
			Activity imgContext = null;

			if (view.getContext() instanceof Activity) {
				imgContext = (Activity) view.getContext();
			}
			// Matching uses the lower-cased URL, so .APK also counts. The branch returns true even
			// when permission is missing, the download directory is null or an exception is
			// caught.
			if (url.toLowerCase().endsWith(".apk")												//APK下载
					|| url.toLowerCase().endsWith(".apk#dld")) {		//处理指定APK以浏览器方式下载的情况
				try {
					if (imgContext != null && DownloadTask.checkPermission(imgContext)) {
						// The download task is tied to the top activity of the stack rather than
						// to the WebView's own activity, which may be finished below.
						Activity waitActivity = ActivityStack.getInstance().getTopActivity();

						//处理指定APK以浏览器方式下载的情况
						if (url.toLowerCase().endsWith(".apk#dld")) {
							url = url.substring(0, url.length() - 4);
						}

						Logger.debug("JsWebViewClient", "JsWebView download url : "+url);
						File downloadDir = app.getDownloadManager().getDownloadDir();
						if (downloadDir != null) {
							Logger.info("JsWebViewClient", "JsWebView activity ClassName : "+imgContext.getLocalClassName());
							Logger.info("JsWebViewClient", "JsWebView activity1 ClassName : "+waitActivity.getLocalClassName());
							Logger.info("JsWebViewClient", "JsWebView shouldOverrideUrlLoading downloadDir : "+downloadDir.toString());
							new DownloadTask(url, "", false, false, waitActivity).start(downloadDir.toString());
							// Only these two browser-style activities are closed once the download
							// has started.
							if ((imgContext instanceof SimpleBorwser) ||(imgContext instanceof FullscreenWebviewActivity) ) {
								imgContext.finish();
							}
						}
					}
				} catch (Exception e) {
					Logger.error("JsWebViewClient", "shouldOverrideUrlLoading Error ",e);
				}
				return true;
			} else if (url.endsWith("#DLD")) {	//尝试以浏览器方式下载
				String url2 = url.substring(url.indexOf("/newPage/")
						+ "/newPage/".length());
				Logger.debug("JsWebViewClient", "JsWebView shouldOverrideUrlLoading gotUrl : "+ URLDecoder.decode(url2));
				view.loadUrl(URLDecoder.decode(url2));
				return true;
			} else if (url.startsWith(ImageUrlBuilder.getAuthUrl())) {		//授权
				// Strips the auth prefix plus one more character, then splits at '?'. The query's
				// targetId is tracked as an auth result, and the second slash-separated path token
				// becomes the new token before CollectionApi runs with a callback holding the
				// activity. Example: prefix + "/x/abc?targetId=7" gives path "x/abc" and token
				// "abc".
				String[] pathQ = StringUtils.split(
						url.substring(ImageUrlBuilder.getAuthUrl().length() + 1),
						"[?]");
				if (pathQ.length > 1 && pathQ[1] != null) {
					HashMap<String, String> params = ParamUtils
							.parseParams(pathQ[1]);
					Analytics.track(StatConstants.buildAuthResult(
							StatConstants.AuthResultType.AUTHRES, params.get("targetId"),
							StatConstants.authResultSource));
				}
				// The URL is consumed only when a path part exists; otherwise checking goes on to
				// the close URL and the later tests.
				if (pathQ.length > 0 && pathQ[0] != null) {
					String[] tks = StringUtils.split(pathQ[0], "/");
					if (tks.length >= 2) {
						final String newTk = tks[1];
						if (StringUtils.isNotEmpty(newTk)) {
							app.getModel().setNewToken(newTk);
							new CollectionApi(app)
									.execute(new ActivityFinishCallback(this,
											imgContext));
						}
					}
					return true;
				}
			}
			if (url.startsWith(ImageUrlBuilder.getCloseUrl())) {
				if (imgContext != null) {
					// Result code 10 is set before finishing, so the calling activity receives it
					// as the result.
					imgContext.setResult(10);
					imgContext.finish();
				}
				return true;
			} else if (url.startsWith(ImageUrlBuilder.getPassThroughUrl())) {	//加载外链
				// Pass-through URLs are loaded by the WebView itself.
				return false;
			} else if (url.startsWith("http")) {
				// An http URL whose path starts with /jsapi/ is a page call; the text after
				// /jsapi/, query included, names the API. If the dispatcher has no API by that
				// name, ZhiYue.unsupport is called in the page with that name. Either way the URL
				// is consumed, while other http URLs fall through.
				String path = Uri.parse(url).getPath();
				if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/")
						&& view instanceof JsWebView) {
					ActivityResultHandler api = ((JsWebView) view)
							.getJsApiDispatcher();
					if (api != null) {
						String apiName = url.substring(url.indexOf("/jsapi/")
								+ "/jsapi/".length());
						if (api.findJsApi(apiName) == null) {
							Logger.debug("JsWebViewClient", "jsapi is null");
							view.loadUrl("javascript:ZhiYue.unsupport('"
									+ url.substring(url.indexOf("/jsapi/")
											+ "/jsapi/".length()) + "')");
						}
						return true;
					}
				}
			}
			if (url.startsWith(ImageUrlBuilder.getIntentUrl())) {
				try {
					// Component and selector are cleared so the system resolves the parsed intent
					// instead of sending it to a named component. The selector exists only from
					// API 15, and start failures are ignored.
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						intent.setSelector(null);
					}
					view.getContext().startActivity(intent);
				} catch (Exception e) {
				}

				return true;
			} else if (url.startsWith(ImageUrlBuilder.getViewUrl())) {
				try {
					// Opens the URL in whatever app handles ACTION_VIEW for it; failures are
					// ignored and the URL is consumed.
					Intent viewIntent = new Intent("android.intent.action.VIEW");
					viewIntent.setData(Uri.parse(url));
					view.getContext().startActivity(viewIntent);
				} catch (Exception e) {
				}

				return true;
			} else if (url.startsWith("http") || url.startsWith("https")
					|| url.startsWith("ftp")) {
				// Remaining http, https and ftp URLs load in the WebView.
				return false;
			}
			// Otherwise allow the OS to handle it
			else {
				Intent intent;
				try {
					// Any other scheme is parsed as an intent. An unparsable URL is left to the
					// WebView, while a URL with no handling app is still consumed.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				} catch (URISyntaxException ex) {
					return false;
				}
				intent.setComponent(null);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					intent.setSelector(null);
				}
				try {
					imgContext.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return true;
				}
			}
		}
	}

	/**
	 * Looks up removeJavascriptInterface by reflection and removes the interface named
	 * searchBoxJavaBridge_ from this view; any failure is printed and then ignored.
	 */
	public void removeSearchBoxBridge() {
		try {
			Class<?> webViewClass = Class.forName("android.webkit.WebView");

			Method removeJavascriptInterface = webViewClass.getMethod(
					"removeJavascriptInterface", new Class[] { String.class });
			removeJavascriptInterface.invoke(this, "searchBoxJavaBridge_");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * From API 11 on, reads FLAG_HARDWARE_ACCELERATED by reflection and sets it on the host
	 * activity's window; a missing field ends in the catch and is only printed.
	 */
	private void enableHardwareAcceleration() {
		if (SystemManagers.getApiLevel() >= 11) {
			try {
				Field flag_HardwareAccelerated = WindowManager.LayoutParams.class
						.getField("FLAG_HARDWARE_ACCELERATED");
				if (flag_HardwareAccelerated == null) {
					return;
				}
				int flag = flag_HardwareAccelerated.getInt(null);
				activity.getWindow().setFlags(flag, flag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void destroyWebView() {
		// Detaches from the parent first, then stops and destroys the WebView, lets the dispatcher
		// clean up, and runs the onRelease hook last. The parent is cast to ViewGroup.
		ViewParent parent = this.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(this);
		}

		this.removeAllViews();
		this.getSettings().setBuiltInZoomControls(true);
		this.stopLoading();
		this.destroy();
        if(jsApiDispatcher!=null){
        	jsApiDispatcher.onDestroy();
        }
		onRelease();
	}

	public void pauseWebView() {
		try {
			// Calls WebView.onPause through reflection. Reflection and invocation errors are
			// swallowed without output; only other exceptions are printed.
			Class<?> webViewClass = Class.forName("android.webkit.WebView");
			Method onPause = webViewClass.getMethod("onPause",
					(Class<?>[]) null);
			onPause.invoke(this, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty hook run at the end of destroyWebView, open for subclasses to override.
	 */
	public void onRelease() {

	}

}
