/*
 * Search screen for the city list. It receives the region data through the intent, flattens every
 * province's cities into one list, and filters that list as the user types. start passes the data
 * under "param_citys" and opens the screen for a result. onSetup reads that extra and runs
 * initCityList before initView, so cityList is built before the text watcher is attached. search
 * matches the keyword against each city's name or pinyin and hands the matches to
 * SearchCityAdapter. The remaining lifecycle overrides only wrap the superclass calls in
 * instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectCityDistrictSearchActivity extends ZhiyueActivity {
	/**
	 * The data travels as a serializable extra and is read back by the same key in onSetup;
	 * requestCode comes back to the caller together with the result.
	 */
	public static void start(Activity activity, AppListAndRegionMeta meta, int requestCode) {
		Intent intent = new Intent(activity, SelectCityDistrictSearchActivity.class);
		// 传一下城市列表
		intent.putExtra("param_citys", meta);
		activity.startActivityForResult(intent, requestCode);
	}

	AppListAndRegionMeta meta;
	ImageView clearButton;
	TextView cancelButton;
	EditText searchEditText;
	SearchCityAdapter adapter;
	/**
	 * Every city of every province, in province order; this is the list that search filters.
	 */
	List<AppListAndRegionMeta.CityBvo> cityList;
	/**
	 * Reused across searches and cleared each time instead of being reallocated; the adapter
	 * receives this same list object.
	 */
	List<AppListAndRegionMeta.CityBvo> searchResult;
	LoadMoreListView cityListView;

	private ZhiyueApplication application;
	ZhiyueModel zhiyueModel;


	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);

		setContentView(R.layout.select_city_district_search);

		// Null when the extra is missing; initCityList then leaves cityList null, and every search
		// returns early.
		meta = (AppListAndRegionMeta) getIntent().getSerializableExtra("param_citys");

		application = ZhiyueApplication.getInstance();
		zhiyueModel = application.getModel();

		initCityList();
		initView();
	}

	private void initView() {
		cancelButton = (TextView) findViewById(R.id.scds_cancel);
		cancelButton.setOnClickListener(new SearchCancelClickListener(this));
		adapter = new SearchCityAdapter(getActivity());


		// The list only shows filtered results, so load-more is turned off.
		cityListView = (LoadMoreListView) findViewById(R.id.scds_list);
		cityListView.setAdapter(adapter);
		// 不需要加载更多
		cityListView.setNoMoreData();
		//设置默认图片的可见性
		cityListView.setNoDataImageVisible(false);


		searchEditText = (EditText) findViewById(R.id.scds_et_search_key_word);
		clearButton = (ImageView) findViewById(R.id.scds_iv_search_key_delete);
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void initCityList() {
		// Any of these cases leaves cityList unchanged: still null on first setup.
		if (meta == null || meta.getProvinceBvo() == null || meta.getProvinceBvo().size()==0) {
			Logger.e("SelectCityDistrictSearchActivity", "initCityList return");
			return;
		}
		if (cityList == null) {
			cityList = new ArrayList<>();
		} else {
			cityList.clear();
		}

		for (AppListAndRegionMeta.ProvinceBvo province : meta.getProvinceBvo()) {
			// Example: provinces with 3 and 2 cities give a list of 5 cities.
			cityList.addAll(province.getCityList());
		}
	}

	final void search(String kw) {
		// A blank keyword returns without touching the adapter, so the last results stay on
		// screen.
		if (StringUtils.isBlank(kw) || cityList == null || cityList.size()==0){
			Logger.e("SelectCityDistrictSearchActivity", "searchKey return");
			return;
		}
		if (searchResult == null) {
			searchResult = new ArrayList<>();
		} else {
			searchResult.clear();
		}
		// 按名称或拼音匹配
		for (AppListAndRegionMeta.CityBvo info : cityList) {
			if (StringUtils.isNotBlank(info.getName())) {
				// The name test is a plain case-sensitive substring check: the keyword "an"
				// matches any name containing "an".
				if (info.getName().contains(kw)) {
					searchResult.add(info);
				}
				// The contains check stops a city that matches by both name and pinyin from being
				// added twice.
				if (StringUtils.isNotBlank(info.getPinyin()) && info.getPinyin().contains(kw) && !searchResult.contains(info)) {
					searchResult.add(info);
				}
			}

		}

		// Results keep the order of cityList.
		adapter.setData(searchResult);
		cityListView.setNoMoreData();
		//设置默认图片的可见性
		cityListView.setNoDataImageVisible(false);
	}
	@Override
	public void initImmersionBar() {
		//设置共同沉浸式样式
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			// Devices without support for dark status-bar text keep their default status bar.
			return;
		}
		immersionBar = ImmersionBar.with(this);
		// Sets a light grey status bar with dark text; fitsSystemWindows keeps the content below
		// the bar.
		immersionBar.fitsSystemWindows(true)
				.statusBarColor("#F5F6F7")
						.statusBarDarkFont(true)
								.keyboardMode(0)
										.init();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the setup work is included in it.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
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
