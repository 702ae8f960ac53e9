/*
 * Builds and drives the web-view article body for an article screen. initView creates
 * ArticleContentViews from a root view, which sets up the WebView, its clients and an
 * ActivityResultHandler. setContent and setData then choose how to prepare the HTML by content
 * type before loading it. The lifecycle overrides share the one contentViews instance. onPause
 * cancels image preloads and pauses the page scripts; onResume reloads the remaining images and
 * resumes the scripts only if pauseJs paused them; onDestroy tears down the WebView. The class
 * also lays out the enroll entry, shows a floating fixed link, forwards some activity results and
 * posts a CPC duration when a sticky CpcEvent matches the current article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UrlUtils;
import com.dormevio.zhiyue.android.view.activity.ActivityResultHandler;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.KeyWordView;

import io.rong.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 部分文章浏览业务逻辑实现
 */
public abstract class ArticleActivityView extends ArticleActivityFrame {

	/**
	 * 正文相关view的访问接口
	 */
	public ArticleContentViews contentViews = null;
	/**
	 * 图片下载器
	 */
	protected ArticleImagePreloader imageLoader;

	/**
	 * Built by initView from the parsed launching intent.
	 */
	protected ArticleActionHelper linkHelper;

	/** 页面中其余图片的URL */
	protected HashSet<String> restImageUrls;

	/** The content views under the name the article pages use (set by initContentView). */
	protected ArticleContentViews contentHolder = null;

	/** 正文相关view的访问接口 */
	public class ArticleContentViews {
		/** The screen these views belong to. */
		final ArticleActivityView articleView = ArticleActivityView.this;

		/** The view that shows the article text (the web view). */
		public View contentText;

		/** HTML正文 */
		public WebView webView;

		/**
		 * Shown or hidden by setLoading.
		 */
		public View loadingView;

		/** 阅读模式 - 链接 */
		final Button linkButton;

		/** 报名指引 */
		final View signUpEntry;

		/**
		 * setData shows this only when the meta's rewarded value is non-zero, and checks it for
		 * null in case the layout lacks this child.
		 */
		private View redPackageTip;

		/**
		 * Set through setLoadListener or setContentListener.
		 */
		PageLoadListener loadListener;

		final ProgressBar progressBar;

		/**
		 * Filled by setData with the clip id, entry, the meta's categories and whether keyword
		 * links are on.
		 */
		KeyWordView keyWordView;
		boolean initialized = true;

		boolean loading = false;

		/**
		 * True after resumeJs has sent ZY.load(). It keeps load and pause alternating, so each
		 * script is sent once per change of state.
		 */
		boolean resumed = false;

		/** Set by pauseJs, so that onResume resumes the page scripts it paused. */
		boolean paused = false;

		/** The content that setContent showed last. */
		ArticleContent shownContent;

		/**
		 * Gets onResume and the activity results whose request code lies in 100..500.
		 */
		ActivityResultHandler webController;

		/**
		 * Looks up every child by id in the given root. The WebView must be present, because its
		 * settings are used right away.
		 */
		private ArticleContentViews(View view) {
			webView = (WebView) view.findViewById(R.id.article_content_field);
			contentText = webView;
			progressBar = (ProgressBar) view
					.findViewById(R.id.progress_horizontal);
			loadingView = view.findViewById(R.id.article_content_loading);
			linkButton = (Button) view.findViewById(R.id.article_link_btn);
			signUpEntry = view.findViewById(R.id.ll_fain_sign_up_entry);
			redPackageTip = view.findViewById(R.id.varpt_red_package_tip);
			keyWordView = (KeyWordView) view
					.findViewById(R.id.article_key_word_view);
			// One handler per content-views instance, built from the application's image cache,
			// model and article transform.
			webController = new ActivityResultHandler(getActivity(), webView,
					((ZhiyueApplication) getApplication()).getImageCache(),
					((ZhiyueApplication) getApplication()).getModel(),
					((ZhiyueApplication) getApplication()).getArticleTransform(),
					getActivity().getLayoutInflater(),
					100);
			// In read-only mode the link button is shown at once; otherwise its visibility stays
			// as the layout set it.
			if (readOnlyMode) {
				Logger.d("ArticleActivityView", "need link");
				linkButton.setVisibility(View.VISIBLE);
			} else {
				Logger.d("ArticleActivityView", "not need link");
			}
			webView.setPadding(0, 0, 0, 0);
			webView.setInitialScale(0);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

			// Any exception from enabling zoom is swallowed, so construction goes on with the
			// default zoom setting.
			try {
				webView.getSettings().setSupportZoom(true);

			} catch (Exception e) {

			}

			webView.getSettings().setRenderPriority(
					WebSettings.RenderPriority.HIGH);
			webView.getSettings().setLoadsImagesAutomatically(true);
			// 防止 WebView 搜索型漏洞
			removeJsInterface();
			// On API level 11 and up, hardware acceleration is turned on for the whole window, not
			// just the WebView.
			if (SystemManagers.getApiLevel() >= 11) {
				ArticleActivityView.this.getWindow()
						.setFlags(
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
			webView.getSettings().setDatabaseEnabled(true);

			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			// On Lollipop and later, compatibility mode lets the page load some insecure resources
			// inside a secure page.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				webView.getSettings().setMixedContentMode(
						WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				webView.getSettings().setSafeBrowsingEnabled(true);
			}
			// Both clients get this holder and the activity, so they can reach the views and the
			// screen.
			webView.setWebViewClient(new ArticleWebViewClient(this,
					ArticleActivityView.this));
			webView.setWebChromeClient(new ProgressChromeClient(
					this, ArticleActivityView.this, "video_play", VideoPlayer.class));
			// The WebView starts hidden; showContent makes it visible after setData has loaded
			// HTML.
			hide();
		}

		public void setLoadListener(PageLoadListener loadListener) {
			this.loadListener = loadListener;
		}

		/** Listens for the end of the content load (the same as setLoadListener). */
		public void setContentListener(PageLoadListener loadListener) {
			setLoadListener(loadListener);
		}

		/**
		 * Shows the article's content (the same as setData), unless it is the content shown already: a
		 * page's (type 0) HTML is made over again from itself by setData, and would come out empty.
		 */
		public void setContent(ArticleMeta meta, ArticleContent contentObj) {
			// The check is by reference, so a new ArticleContent object with equal data is still
			// shown. shownContent is updated before setData runs.
			if (contentObj != shownContent) {
				shownContent = contentObj;
				setData(meta, contentObj);
			}
		}

		/**
		 * Runs the page's ZY.load() through a javascript: URL. It does nothing if the scripts are
		 * already resumed; if webView is null, resumed stays false.
		 */
		public void resumeJs(WebView webView) {
			if (resumed) {
				return;
			}
			if (webView != null) {
				String url = "javascript:ZY.load()";
				webView.loadUrl(url);
				resumed = true;
			}
		}

		/**
		 * Acts only after resumeJs. It sends ZY.pause(), clears resumed and sets paused, so that
		 * onResume knows to call resumeJs again.
		 */
		public void pauseJs() {
			if (!resumed) {
				return;
			}
			if (webView != null) {
				String url = "javascript:ZY.pause()";
				webView.loadUrl(url);
				resumed = false;
				paused = true;
			}
		}

		/** 调用webview的removeJavaScriptInterface隐藏的方法接口 */
		public void removeJsInterface() {
			// Finds removeJavascriptInterface by reflection and removes the interface named
			// searchBoxJavaBridge_. Lookup and invoke failures are ignored silently; only other
			// exceptions print a stack trace.
			try {
				Method m = Class.forName("android.webkit.WebView")
						.getMethod("removeJavascriptInterface",
								new Class[] { String.class });
				m.invoke(webView, "searchBoxJavaBridge_");
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Detaches the WebView from its parent first, then stops and destroys it and nulls the
		 * field. Later calls do nothing, and methods that check webView for null skip their work.
		 */
		public void destroy() {
			if (webView != null) {
				ViewParent parent = webView.getParent();
				if (parent != null)
					((ViewGroup) parent).removeView(webView);

				webView.removeAllViews();
				webView.getSettings().setBuiltInZoomControls(true);
				webView.stopLoading();
				webView.destroy();
				webView = null;
			}
		}

		/** 文字大小转换为索引 */
		int textSizeToIndex(WebSettings.TextSize size) {
			// SMALLER maps to 0, LARGER to 2, and every other size to 1. For example, NORMAL and
			// LARGEST both give 1, so changeTextSize ignores a switch between them.
			switch (size) {
			case LARGER:
				return 2;
			case SMALLER:
				return 0;
			default:
				return 1;
			}
		}

		/**
		 * 切换文字大小
		 */
		public void changeTextSize(WebSettings.TextSize size) {
			// 如果大小没有变化,直接返回,不做刷新
			int oldIndex = textSizeToIndex(zhiyueApplication.getTextSize());
			// If the indexes differ, say old 1 and new 2, the web view loads the text-size URL for
			// index 2. The application's stored text size is not changed here.
			int newIndex = textSizeToIndex(size);
			if (oldIndex == newIndex) {
				return;
			}
			if (oldIndex > newIndex) {
				loadTextSizeUrl(
						contentViews.webView,
						textSizeToIndex(size));

			} else
				loadTextSizeUrl(
						contentViews.webView,
						textSizeToIndex(size));
		}

		/**
		 * webView must not be null, since loadUrl is called on it directly.
		 */
		final void loadTextSizeUrl(WebView webView, int size) {
			webView.loadUrl(UrlUtils.textSizeUrl(size));
		}

		private void hide() {
			webView.setVisibility(View.GONE);
		}

		private void showContent() {
			// 根据查看模式
			if (readOnlyMode) {
				linkButton.setVisibility(View.VISIBLE);
			}

			if (webView != null) {
				webView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Copies restImageUrls into a list, turns automatic image loading back on and passes the
		 * list to asyncLoadPageImages. Does nothing when the set is null or empty.
		 */
		public void loadRestImages() {
			Logger.d("ArticleActivityView", "loadRestImage()");
			if (restImageUrls != null && restImageUrls.size() > 0) {
				Logger.d("ArticleActivityView", "loadRestImage() size = "
						+ restImageUrls.size());
				List<String> urls = new ArrayList<String>(
						restImageUrls.size());				
				urls.addAll(restImageUrls);
				webView.getSettings().setLoadsImagesAutomatically(true);
				asyncLoadPageImages(urls);
			}
		}

		/**
		 * Only in team mode and with a non-empty list does this post an ImageLoadRunnable 100 ms
		 * later; otherwise it only logs. new Handler() binds to the calling thread's looper, so
		 * call this from a looper thread such as the main thread.
		 */
		final void asyncLoadPageImages(List<String> urls) {
			Logger.d("ArticleActivityView", "asyncLoadPageImage");
			if (zhiyueApplication.isTeamMode()) {
				if (urls != null&&urls.size() > 0) {
					Logger.d("ArticleActivityView", "asyncLoadPageImage size = "
							+ urls.size());

					new Handler().postDelayed(new ImageLoadRunnable(this,
							urls), 100);//延时执行
					return;
				}
			}
			Logger.d("ArticleActivityView", "asyncLoadPageImage = " + urls);
		}

		/**
		 * Uses contentTransform's image base as the base URL, so relative image paths resolve.
		 * Skipped when either webView or contentTransform is null.
		 */
		private void loadHtml(String html) {
			if (webView != null && contentTransform != null) {
				webView.loadDataWithBaseURL(contentTransform.imageUrlBase(),
						html, "text/html", "UTF-8", null);
			}
		}

		public void setData(ArticleMeta meta,
				ArticleContent contentObj) {
			PerformanceTracer.beginTracer("ArticleActivityView_set_data");

			if (meta != null && contentObj != null) {
				Logger.d("ArticleActivityView", "type: " + contentObj.getType());
				// Types 1 and 2 have their images transformed before loading, and type 3 loads its
				// HTML as is. Every other type gets remote image URLs and rewritten HTML, then
				// loads with ImageUrlBuilder.domain() as its base.
				switch (contentObj.getType()) {
				case 1:
				case 2:
					transformImages(contentObj);
					loadHtml(contentObj.getHtmlContent());
					break;
				case 3:
					loadHtml(contentObj.getHtmlContent());
					break;
				default:
					prepareRemoteImages(contentObj);
					if (webView != null) {
						webView.loadDataWithBaseURL(ImageUrlBuilder.domain(),contentObj.getHtmlContent(), "text/html", "UTF-8", null);
					}

				}
				// Runs for every type, even when loadHtml skipped the load.
				showContent();

				int rewarded = meta.getRewarded();
				if (redPackageTip != null) {
					redPackageTip.setVisibility(rewarded == 0 ? View.GONE
							: View.VISIBLE);
				}
				List<CategoryItemBean> tags = meta.getCategorys();
				if (keyWordView != null) {
					// 广告文章不启用关键字链接
					int isAdvert = getArticle().getIsAdvert();
					// Keyword links are on only when the article's isAdvert is 0.
					keyWordView.setData(getClipId(), entry, tags,
							isAdvert == 0 ? true : false);
				}
			}
			PerformanceTracer.endTracer("ArticleActivityView_set_data");
		}

		public void transformImages(final ArticleContent contentObj) {
			ArrayList<String> imageUrls = new ArrayList<String>(contentObj.getImages()
					.size());
			DisplayMetrics dms = ((ZhiyueApplication) getApplication())
					.getDisplayMetrics();
			// Maximum image width in dp is the screen width in pixels divided by density, minus
			// 40. For example, 1080 px at density 3 gives 360 − 40 = 320. The transform fills
			// imageUrls and returns new HTML; both are stored back into contentObj.
			int maxWidth = (int) (dms.widthPixels / dms.density) - 40;
			String html = contentTransform.transform(contentObj, imageUrls,
					maxWidth);
			contentObj.setImageUrls(imageUrls);
			contentObj.setHtmlContent(html);
		}

		public void prepareRemoteImages(ArticleContent contentObj) {
			List<String> imageUrls = contentObj.getImageUrls();
			// Remote image URLs are generated from the image infos only when none are set yet. The
			// HTML is then rewritten every time.
			if (imageUrls == null || imageUrls.size() == 0) {
				List<String> remoteImageUrls = contentTransform
						.genRemoteImageUrls(contentObj.getImageInfos());
				Logger.d("articleContent",
						"remoteImageUrls.size = " + remoteImageUrls.size());
				contentObj.setImageUrls(remoteImageUrls);
			}
			String html = contentTransform.transformHtml(contentObj);
			contentObj.setHtmlContent(html);
		}

		public void setLoading(boolean isLoading) {
			if (isLoading)
				loadingView.setVisibility(View.VISIBLE);
			else
				loadingView.setVisibility(View.GONE);
		}

		/**
		 * Each override only calls the superclass; the constructor passes videoId and playerClass
		 * straight through.
		 */
		public class ArticleChromeClient extends cn.a.a.InjectedChromeClient {

			public ArticleChromeClient(String videoId, Class playerClass) {
				super(videoId, playerClass);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		}
	}

	/**
	 * Callback with no arguments for the end of a content load.
	 */
	public interface PageLoadListener {
		void onLoaded();
	}

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);

	}

	/**
	 * Builds the content views inside root (the list header of the article page) and makes them
	 * the contentHolder.
	 */
	protected void initContentView(View root) {
		initView(root);
		// initView has just assigned contentViews, so both fields point to the same instance.
		contentHolder = contentViews;
	}

	/**
	 * Each call builds a new ArticleContentViews, an image preloader over the frame's bitmapLoader
	 * and a link helper from the launching intent, timed by PerformanceTracer.
	 */
	protected void initView(View root) {
		PerformanceTracer.beginTracer("ArticleActivityView_init_view");
		contentViews = new ArticleContentViews(root);

		imageLoader = new ArticleImagePreloader(bitmapLoader);


		linkHelper = new ArticleActionHelper(this,
				ArticleIntentParser.parse(getIntent()));

		PerformanceTracer.endTracer("ArticleActivityView_init_view");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (contentViews != null) {
			// Remaining images are reloaded first. Scripts are resumed only if pauseJs paused
			// them, and paused is cleared before resumeJs runs.
			contentViews.loadRestImages();
			if (contentViews.paused) {
				contentViews.paused = false;
				contentViews.resumeJs(contentViews.webView);
			}
			if(contentViews.webController!=null) {
				contentViews.webController.onResume();
			}
		}
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityView", "onPause(), cancel all image load task");
		// Image tasks are cancelled and scripts paused before super.onPause runs.
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
		if (contentViews != null) {
			contentViews.pauseJs();
		}
		super.onPause();

	}

	@Override
	public void onDestroy() {
		// The WebView is torn down before super.onDestroy.
		if (contentViews != null) {
			contentViews.destroy();
		}
		super.onDestroy();

	}

	String orderId;

	String phone;

	/**
	 * 设置报名指引
	 */
	protected boolean setupEnrollButton(View signUpEntry, ArticleMeta meta) {
		// With a null meta, visibility is left alone, but the call button is still laid out using
		// any phone value kept from an earlier call.
		if (meta != null) {

			String enrollUrl = meta.getEnrollUrl();
			// A blank enroll URL hides the entry and returns false without touching the call
			// button.
			if (!StringUtils.isNotBlank(enrollUrl)) {
				signUpEntry.setVisibility(View.GONE);
				return false;
			} else {
				Uri.parse(enrollUrl).getQueryParameter(
						"posted");
				signUpEntry.setVisibility(View.VISIBLE);
				if (meta.getContact() != null)
					phone = meta.getContact().getPhone();

			}

		}

		// Call button width is (screen width − 3 margins) / 2, with half a margin on each side.
		// For example, a 1080 px screen with 48 px margins gives (1080 − 144) / 2 = 468 px.
		int dimension_call = (getResources().getDisplayMetrics().widthPixels - 3 * getResources()
				.getDimensionPixelSize(R.dimen.activity_horizontal_margin)) / 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = dimension_call;
		params.leftMargin =  getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;
		params.rightMargin =  getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;
		View ll_call = signUpEntry.findViewById(R.id.ll_call);
		ll_call.setLayoutParams(params);
		// The call button is shown and clickable only when phone is non-blank. phone is a field,
		// so it keeps its value across calls.
		if (StringUtils.isNotBlank(phone)) {
			ll_call.setVisibility(View.VISIBLE);
			ll_call.setOnClickListener(new PhoneCallClickListener(this));
		} else {
			ll_call.setVisibility(View.GONE);
		}
		return true;
	}

	private  FloatFixView floatFix;
	/**
	 * The first call creates a FloatFixView and attaches it to contentRoot; later calls reuse it
	 * and use contentRoot only for the null check. A null or empty id or type becomes "".
	 */
	protected void showFixLink(View contentRoot, String title, FixLink fixLink){
		if (contentRoot == null) {
			return;
		}
		if (fixLink == null) {
			return;
		}
		String targetId = fixLink.getId();
		if (android.text.TextUtils.isEmpty(targetId)) {
			targetId = "";
		}
		String targetType = fixLink.getType();
		if (android.text.TextUtils.isEmpty(targetType)) {
			targetType = "";
		}
		if (floatFix == null) {
			floatFix = new FloatFixView(getHostActivity());
			floatFix.setClipId(getClipId());
			floatFix.attachTo(contentRoot);
			floatFix.showLink(title, targetType, targetId);
		}else {
			floatFix.showLink(title, targetType, targetId);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only request codes from 100 to 500 inclusive reach the web controller, and always
			// after super. Any exception is logged and dropped.
			if (requestCode < 100 || requestCode > 500) {
				return;
			}
			if(contentViews != null && contentViews.webController != null) {
				contentViews.webController.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			Logger.e("ArticleActivityView", "onActivityResult  error ", e);
		}
	}

	public void trackArticle(String token,String user,String device,String adId,String clipId,String event,String extra){
		// No-op in this class.
	}

	/**
	 * Reads the sticky CpcEvent without removing it. When the current article's item id equals the
	 * event's, it reports the duration as a string with type "article" through
	 * zhiyueModel.dataCpcState. Any exception is logged.
	 */
	public void postCpcState(Activity view,int duration) {
		try {
			CpcEvent cpcParameters = EventBus.getDefault().getStickyEvent(CpcEvent.class);
			if(cpcParameters != null){
				Logger.d("ArticleActivityView","postCpcState cpcParameters  AdId : "+cpcParameters.getAdId() +"   ArticleId: "+cpcParameters.getArticleId()+"    ItemId: "+cpcParameters.getItemId());
			}else{
				Logger.d("ArticleActivityView","postCpcState cpcParameters is null");
			}
			if (cpcParameters == null || getArticle() == null) {
				Logger.d("ArticleActivityView","postCpcState cpcParameters or replyMeta is null ");
				return;
			} else {
				Logger.d("ArticleActivityView","postCpcState curAtom  ArticleId: "+getArticle().getId() +"    ItemId: "+getArticle().getItemId());
			}
			if (getArticle().getItemId().equals(cpcParameters.getItemId())) {
				zhiyueModel.dataCpcState(view, cpcParameters.getAdId(), cpcParameters.getClipId(), duration + "", "article", new com.okhttplib.a.CallbackOk<>());
			}
		} catch (Exception e) {
			Logger.e("ArticleActivityView", "postCpcState error ", e);
		}
	}
}
