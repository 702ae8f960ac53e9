/*
 * Hosts the app square: a non-paging AppListView of apps, a search box that tries a keyword
 * locally before falling back to a remote task, a bookmarks view behind the header's right button,
 * a QR scan entry and a settings screen. Each list change here goes through setApps, which
 * replaces the list, stops further loading and rebuilds the search suggestions. A single
 * PortalAppsManager instance feeds the list loader, the suggestions and the bookmarks, and its
 * bookmarks are flushed on each onStop. Back must be pressed twice within two seconds to exit, and
 * the default app is switched in on create and on each resume.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级app的超级入口
 */
@NBSInstrumented
public class AppSquareActivity extends FrameActivity {

	/** 上次按back键的时间, 用于连按两次后退出程序 */
	long lastBackPressTime = 0;

	ZhiyueModel zhiyueModel;
	PortalAppsManager portalAppsManager;

	/** app主要展示区 */
	AppListView pullToRefreshList;
	/** app_id输入区, 用于快速进app */
	AutoCompleteTextView appIdAutoComplete;

	/**
	 * Lets the list view release its resources before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		pullToRefreshList.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The NBS begin and end calls bracket the lifecycle callback for performance tracing, with
		// the super call between them.
		NBSAppInstrumentation
				.activityResumeBeginIns(getClass().getName());
		// After super, switches the application back to its default app each time this screen
		// returns to the foreground.
		super.onResume();
		((ZhiyueApplication) getApplication()).switchToDefaultApp();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getName());
		super.onStop();
		// Bookmark changes are written out whenever the screen stops, after the framework's
		// onStop.
		portalAppsManager.flushBookmarks();
	}

	/** 选中时颜色 */
	static final int RED = Color.parseColor("#ffFF0000");
	/** 未选中时颜色 */
	static final int white = Color.parseColor("#ffffffff");

	/**
	 * Which header element is highlighted: SEARCH leaves both white, TITLE makes the title red,
	 * and MARK makes the bookmarks button red.
	 */
	enum HeaderMode {
		SEARCH, TITLE, MARK;
	}

	/**
	 * 根据不同模式(搜索, 标题, 收藏夹), 切换不同样式的顶栏
	 * 
	 */
	private void applyHeaderColors(HeaderMode mode) {
		TextView title;
		Button mark;
		switch (mode) {
		case SEARCH:
			title = (TextView) findViewById(R.id.header_title);
			title.setTextColor(white);
			mark = (Button) findViewById(R.id.btn_header_right_0);
			mark.setTextColor(white);
			break;
		case TITLE:
			title = (TextView) findViewById(R.id.header_title);
			title.setTextColor(RED);
			mark = (Button) findViewById(R.id.btn_header_right_0);
			mark.setTextColor(white);
			break;
		case MARK:
			title = (TextView) findViewById(R.id.header_title);
			title.setTextColor(white);
			mark = (Button) findViewById(R.id.btn_header_right_0);
			mark.setTextColor(RED);
			break;
		}
	}

	/**
	 * 设置搜索提示
	 */
	final void updateSearchFilter() {
		// Suggestions are rebuilt from the manager's current filter list on every call, replacing
		// the previous adapter.
		String[] filters = portalAppsManager.getSearchFilter();
		ArrayAdapter<String> suggestAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, filters);
		appIdAutoComplete.setAdapter(suggestAdapter);
	}

	/**
	 * 初始化搜索区
	 */
	private void initSearchViews() {
		appIdAutoComplete = (AutoCompleteTextView) findViewById(R.id.app_id_input);
		appIdAutoComplete.setInputType(InputType.TYPE_CLASS_TEXT);
		appIdAutoComplete
				.setOnEditorActionListener(new AppIdEditorActionListener(this));
		((ImageButton) findViewById(R.id.enter))
				.setOnClickListener(new EnterClickListener(this));
		((ImageButton) findViewById(R.id.get_info))
				.setOnClickListener(new GetInfoClickListener(this));
	}

	/** 搜索本地和远程的关键字 */
	final void searchApp(final String key) {
		// Blank or whitespace-only keys stop here with a notice, and no search runs.
		if (StringUtils.isBlank(key)) {
			notice("搜索关键字不能为空");
			return;
		}

		// 1.先尝试搜索本地关键字
		AppInfo localApp = portalAppsManager.searchLocalApp(key);
		// A local hit shows just that one app and skips the network; otherwise the remote task
		// takes over.
		if (localApp != null) {
			showApp(localApp);
			return;
		}

		// 2.若本地搜索不成功, 开始搜索远程数据
		searchRemoteApp(key);
	}

	/**
	 * 搜索远程的关键字
	 */
	private void searchRemoteApp(final String key) {
		// Each call hands the key and this activity to a new SearchRemoteAppTask.
		new SearchRemoteAppTask(this, key).execute();
	}

	/**
	 * Each call starts a new FetchAppInfoTask for the given id.
	 */
	final void fetchAppInfo(String appId) {
		new FetchAppInfoTask(this, appId).execute();
	}

	private void showApp(AppInfo it) {
		// Wraps a single result in a one-element list so it goes through the same setApps path as
		// a full list.
		List<AppInfo> apps = new ArrayList<AppInfo>(1);
		apps.add(it);
		setApps(apps);
	}

	/** 显示收藏夹应用 */
	private void showBookmarks() {
		BookmarkApps bookmarkApps = portalAppsManager.grabBookMarks();
		// If grabBookMarks returns null, the list is left as it was.
		if (bookmarkApps != null) {
			setApps(bookmarkApps.getItems());
		}
	}

	/**
	 * Header right button: highlights the bookmarks button and fills the list with bookmarked
	 * apps.
	 */
	public void btnActionHeaderRight0(View coerceToViewParent) {
		applyHeaderColors(HeaderMode.MARK);
		showBookmarks();
	}

	/** 设置要展示的app */
	final void setApps(List<AppInfo> apps) {
		// Replaces the shown apps and marks that there is no more data, so the list does not page
		// further.
		pullToRefreshList.setAppList(apps);
		pullToRefreshList.setNoMoreData();
		updateSearchFilter();
	}

	@Override
	public void btnActionHeaderLeft(View coerceToViewParent) {
		// Request code 1 is matched in onActivityResult.
		startActivityForResult(new Intent(this, AppSquareSettingActivity.class),
				1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 from the settings screen redraws the list; other results leave it
		// untouched.
		if (requestCode == 1 && 1 == resultCode) {
			pullToRefreshList.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	// layout加载出来之后, 布置搜索区
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		((ZhiyueApplication) getApplication()).switchToDefaultApp();

		setContentView(R.layout.app_square);

		findViewById(R.id.qrscan).setOnClickListener(
				new QrScanClickListener(this));
		// 为标题绑定点击事件
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("一个");
		title.setOnClickListener(new HeaderTitleClickListener(this));

		// One AppSquareCallback instance fills both callback slots of the list view.
		AppSquareCallback empty = new AppSquareCallback(this);

		// set app square data
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		portalAppsManager = zhiyueModel.getPortalAppsManager();
		// The loader uses the same PortalAppsManager as the search and bookmark code.
		pullToRefreshList = new AppListView(this, portalAppsManager,
				new AppListLoader(portalAppsManager), null, empty, empty);
		// Pull-to-refresh is switched off for this screen.
		pullToRefreshList.setPullToRefreshEnabled(false);

		// Search views are bound after setContentView, because findViewById needs the inflated
		// layout.
		initSearchViews();
		NBSAppInstrumentation.activityCreateEndIns();

	}

	/**
	 * Window, in milliseconds, within which a second back press exits.
	 */
	private static final int allowExitMillionSeconds = 2000;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Example: with lastBackPressTime 0, a press at 10000 gives 10000 > 2000, so the hint
			// shows and 10000 is stored. A press at 11500 gives 1500, so the app exits. A gap of
			// exactly 2000 also exits, because the test is strictly greater.
			if (System.currentTimeMillis() - lastBackPressTime > allowExitMillionSeconds) {
				ToastUtils.showExitHint(this);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				((ZhiyueApplication) getApplication()).exitAndClearData();
			}
			// Both branches consume the back key, so the framework never handles it here.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getName());
		super.onStart();

		NBSAppInstrumentation.activityStartEndIns();
	}

}
