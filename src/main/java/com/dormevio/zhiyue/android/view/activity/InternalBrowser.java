/*
 * Shows a web page in an in-app WebView under a header bar whose colors come from the page's own
 * URL. onCreate reads the start URL and flags from the launching Intent. It pulls the "toolbar"
 * query value, split on "_", into toolbarColors, and only then calls the base class's onCreate.
 * After that it colors the header from entry 0 and the title from entry 1, sets the title, layout
 * algorithm and cookie policy, and loads the page with the application's WebView headers. The back
 * key walks back through the WebView history before it closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class InternalBrowser extends BrowserBase {
	private String title;//从传入的Intent中获取标题参数
	/**
	 * Null when the start URL has no usable toolbar value; entry 0 colors the header background,
	 * entry 1 the title text.
	 */
	private List<String> toolbarColors;//从传入的url中获取该页面的颜色参数
	@Override
	void loadUrl(String url) {
		TextView titleTv = (TextView) findViewById(R.id.header_title);
		if(titleTv != null && StringUtils.isNotEmpty(url)) {
			titleTv.setText(url);
			titleTv.setVisibility(View.VISIBLE);
			Integer titleColor = parseToolbarColor(1);
			// An entry that is missing or unreadable leaves the color as it is.
			if(titleColor!=null){
				titleTv.setTextColor(titleColor);
			}
		}
	}

	@Override
	View createWebContainer() {
		TextView createTv = (TextView)findViewById(R.id.header_tv_right);
		return createTv;
	}	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		Intent intent = getIntent();
		//获取传入的参数url
		String startUrl = WebPageLauncher.getUrl(intent);
		//解析url中toolbar参数里的颜色值
		toolbarColors = parseToolbarColors(startUrl);

		// Both toolbarColors and url are assigned before super.onCreate, so loadUrl, which reads
		// toolbarColors, already sees the parsed list if anything calls it during base creation.
		url = startUrl;

		Logger.d("InternalBrowser", "load startUrl = " + startUrl);
		if(toolbarColors!=null){
			Logger.d("InternalBrowser", " colors.size = "+toolbarColors.size());
		}

		super.onCreate(savedInstanceState);

		title = WebPageLauncher.getHeaderTitle(intent);
		String nowTitle = WebPageLauncher.getTitle(intent);
		
		TextView titleTv = (TextView) findViewById(R.id.header_title);
		RelativeLayout rel = (RelativeLayout)findViewById(R.id.header);

		// With no entry 0 or an unparseable one, no color is set and the layout's own header
		// background stays.
		Integer headerColor = parseToolbarColor(0);
		if(headerColor!=null){ //包含颜色数组的时候才执行这个操作
			rel.setBackgroundColor(headerColor);
			Logger.d("设置了颜色", "haha ");
		}

		if (WebPageLauncher.isTitleVisible(intent))
		{
			titleTv.setVisibility(View.VISIBLE);
			Integer titleColor = parseToolbarColor(1);
			if(titleColor!=null){
				titleTv.setTextColor(titleColor);
			}
		}
		else
			titleTv.setVisibility(View.INVISIBLE);

		// The title ends up shown only when the Intent both asks for it and supplies non-empty
		// text; otherwise it is hidden even if isTitleVisible was true. Text longer than 12
		// characters is cut, so a 15-character title shows its first 12 characters followed by
		// "...".
		if (nowTitle != null && nowTitle.length() > 0
				&& titleTv.getVisibility() == View.VISIBLE) {
			if (nowTitle.length() > 12)
				nowTitle = nowTitle.substring(0, 12) + "...";
			titleTv.setText(nowTitle);
			Integer titleColor = parseToolbarColor(1);
			if(titleColor!=null){
				titleTv.setTextColor(titleColor);
			}
		} else {
			titleTv.setVisibility(View.INVISIBLE);
		}

		// SINGLE_COLUMN is used only when the Intent requests it; every other case sets NORMAL
		// explicitly.
		if (WebPageLauncher.isSingleColumn(intent)) {
			Logger.d("InternalBrowser","WebSettings.LayoutAlgorithm.SINGLE_COLUMN == true");
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		} else {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			Logger.d("InternalBrowser","WebSettings.LayoutAlgorithm.SINGLE_COLUMN == false");
		}

		// 初始化CookieSyncManager
		CookieSyncManager.createInstance(getActivity());
		// 设置是否接受Cookie
		CookieManager.getInstance().setAcceptCookie(WebPageLauncher.isAcceptCookie(intent));

		// CookieManager is one instance for the whole process, so the accept-cookie choice made
		// above also holds for other WebViews in the app. The client is installed before loadUrl
		// so the first navigation already goes through it.
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.loadUrl(startUrl, ZhiyueApplication.getInstance().getWebviewHeader());

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onResume() {
		// Each lifecycle override wraps its super call in NetworkBench begin/end instrumentation;
		// the super call itself is unchanged.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();

		// Forwarding pause and resume to the WebView keeps page activity in step with the screen;
		// the null check covers a view that was never created.
		if (webView != null) {
			webView.onResume();
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		// Back is consumed (returns true) whether it steps back in WebView history or finishes the
		// activity, so the base handler never sees it; every other key goes to the base handler.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack(); // 返回前一个页面
			} else
				finish();

			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	int getLayoutId() {
		return R.layout.internal_browser;
	}

	@Override
	public void initImmersionBar() {
		// The status bar always gets one fixed color resource, independent of any toolbar colors
		// from the URL.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district)
				.init();
	}

	/**
	 * 将url中?后的参数分解到map中，再提取toolbar参数并按_分割成颜色列表
	 *
	 * 先判断是否包含?，有则取出问号后的内容并判断是否包含&
	 * 1.有则根据&进行字符串分割并保存到一个map中
	 * 2.没有则根据=号分割成一个键值对保存到map中
	 *
	 * 返回颜色列表，没有toolbar颜色参数时返回null
	 */
	private static List<String> parseToolbarColors(String url){
		String arr[];
		// url must be non-null; a URL without "?" yields null.
		if (url.contains("?")) {
			//1.判断是否包含? ，有则截取?后的内容：
			Map<String,String> toolbarUrl = new HashMap<>();
			List<String> colors = new ArrayList<>();
			// Only text after the first "?" is read, and values are not URL-decoded; for example
			// "p?a=1&toolbar=A_B" gives "a=1&toolbar=A_B".
			String web = url.substring(url.indexOf("?")+1);
			if(web.contains("&")) {   //2.判断是否包含&,则根据&进行分割并封装到map集合
				String urls[] = web.split("&");
				if (urls != null) {
					for (String  w: urls){

						// Pieces without "=" are dropped, and a later repeat of a key overwrites
						// the earlier one in the map.
						arr = w.split("=",2);  //根据=号分割后的数组长度可能为1，所以进行条件判断
						if (arr.length > 1) {
							toolbarUrl.put(arr[0],arr[1]);
						}
					}
					String colorStr = toolbarUrl.get("toolbar");
					// A toolbar value without "_", such as a single color, yields no list, so null
					// is returned. split drops trailing empty parts: "A_" gives ["A"], while "_B"
					// keeps an empty first entry.
					if(!TextUtils.isEmpty(colorStr)&&colorStr.contains("_")){ //第一个判断是为了区分是否有字符串
						String cols[] = colorStr.split("_");
						if (cols != null) {
							for (String c : cols) {  //遍历数组并将这些颜色字符串装入list中
								Logger.d("SimpleBorwser","colors c : "+c);
								colors.add(c);
							}
							Logger.d("SimpleBorwser","colors color.size : "+colors.size());
							return colors;
						}
					}
				}
			}else{
				// Without "&" the whole query is treated as one pair; a query with no "=" at all
				// gives null.
				if(web.contains("=")){
					arr = web.split("=",2);
					toolbarUrl.put(arr[0],arr[1]);//map中的key-value
					String colorStr = toolbarUrl.get("toolbar"); //判断是否包含toolbar才进行颜色值的获取,包含则进行toolbar的颜色处理
					if(!TextUtils.isEmpty(colorStr)&&colorStr.contains("_")) { //第一个判断是为了区分是否有字符串,第二个是为了区分是否是有toolbar的参数
						String cols[] = colorStr.split("_");
						if (cols != null) {
							for (String c : cols) {  //遍历数组并将这些颜色字符串装入list中
								Logger.d("SimpleBorwser", "colors c : " + c);
								colors.add(c);
							}
							Logger.d("SimpleBorwser", "colors color.size : " + colors.size());
							return colors;
						}
					}
				}
			}
		}
			return null;

	}

	private Integer parseToolbarColor(int index) {
		// Null when there is no list or it has no entry at index; for example, the value "_"
		// splits to an empty list, so index 0 is null. Otherwise the entry is parsed, and callers
		// still null-check the result.
		return toolbarColors == null || toolbarColors.size() <= index ? null : parseHexColor(toolbarColors.get(index));
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
