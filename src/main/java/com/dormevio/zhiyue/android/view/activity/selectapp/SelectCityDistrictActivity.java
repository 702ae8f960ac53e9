/*
 * A city picker screen. onSetup reads the phones and source extras, builds the header, adapter and
 * list, wires the list and button listeners, then starts the first load. load either goes straight
 * to loadAppListAndRegion or locates the device first through RegionLocator and LocationCallback.
 * loadAppListAndRegion runs at most one AppListQueryTask at a time and reports through
 * AppListLoadCallback. A pick is stored by saveSelectedCity and applied by switchApp. A city found
 * on the search screen comes back through onActivityResult. stopLoading cancels the task and drops
 * the handler's pending work, and it runs on destroy.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * Lists provinces and their cities; tapping a city saves it and switches the app to it. The
 * string passed to start is sent as "phones" with the located "lbs" to load the list.
 */
@NBSInstrumented
public class SelectCityDistrictActivity extends ZhiyueActivity {
	/**
	 * Intent extra keys written by start and read back in onSetup.
	 */
	static final String PARAM_PHONES = "param_phones";
	static final String PARAM_SOURCE = "param_source";
	/**
	 * Request code of the search screen; onActivityResult handles a result only when it carries
	 * this code.
	 */
	static final int REQUEST_SEARCH = 10996;

	/**
	 * Opens the city list for a result; source 1 also logs the select action of a city tap.
	 */
	public static void start(Activity activity, String phones, int source) {
		Intent intent = new Intent(activity, SelectCityDistrictActivity.class);
		intent.putExtra(PARAM_PHONES, phones);
		intent.putExtra(PARAM_SOURCE, source);
		// The source doubles as the request code, so the caller's onActivityResult sees it as
		// requestCode.
		activity.startActivityForResult(intent, source);
	}

	ZhiyueApplication application;
	ZhiyueModel zhiyueModel;
	AppListAndRegionMeta meta;
	CityListHeader cityListHeader;
	CityListAdapter cityListAdapter;
	LoadMoreListView cityListView;
	/**
	 * Taken from the intent in onSetup; it is null when the extra was not given.
	 */
	String phones;
	/**
	 * Starts empty, so a load that skips locating sends an empty string, not null.
	 */
	String lbs = "";
	/** Whether a load locates the device first. */
	boolean enable = true;
	/**
	 * Set only by saveSelectedCity; blank means nothing has been picked, which submitSelection
	 * checks.
	 */
	String selectedAppId;

	/**
	 * The one running query, or null when none was started or stopLoading cleared it.
	 */
	private AppListQueryTask queryTask;
	private RegionLocator regionLocator;
	/**
	 * Bound to the thread that builds the activity; it goes to the location callback, and
	 * stopLoading clears it.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		setContentView(R.layout.select_city_district);

		application = ZhiyueApplication.getInstance();
		zhiyueModel = application.getModel();
		phones = getIntent().getStringExtra(PARAM_PHONES);
		// Defaults to 0 when the extra is missing; only source 1 logs the select action.
		int source = getIntent().getIntExtra(PARAM_SOURCE, 0);

		cityListHeader = new CityListHeader(getActivity(), new CityListResetListener(this));
		cityListAdapter = new CityListAdapter(getActivity(), cityListHeader, phones, source);
		cityListView = (LoadMoreListView) findViewById(R.id.scd_list);
		cityListView.setAdapter(cityListAdapter);
		cityListView.setOnRefreshListener(new CityListPullRefreshListener(this));
		findViewById(R.id.scd_search).setOnClickListener(new SelectCityDistrictSearchClickListener(this));
		findViewById(R.id.scd_submit).setOnClickListener(new SelectCityDistrictSubmitListener(this));

		// enable starts true, so the first load always locates the device before querying.
		load(enable);
	}

	/**
	 * With locate set, the device is located first (at most 2 seconds) so that lbs goes along.
	 */
	final void load(boolean locate) {
		if (!locate) {
			loadAppListAndRegion(phones, lbs);
			return;
		}
		// Created once on the first locating load and reused by later ones.
		if (regionLocator == null) {
			regionLocator = new RegionLocator(getActivity());
		}
		regionLocator.locate(new LocationCallback(this, handler, new LoadMatchAppRunnable(this)));
	}

	final boolean isLoading() {
		// A task counts as loading until it finishes or is cancelled, so a cancelled task never
		// blocks a new load.
		return queryTask != null && queryTask.getStatus() != android.os.AsyncTask.Status.FINISHED
				&& !queryTask.isCancelled();
	}

	/**
	 * Stops the running load and the pull indicator.
	 */
	final void stopLoading() {
		if (queryTask != null) {
			// cancel(true) may interrupt the background work; clearing the field lets the next
			// loadAppListAndRegion start a fresh task.
			queryTask.cancel(true);
			queryTask = null;
		}
		// A null token removes every pending callback and message, so a queued load cannot start
		// after the stop.
		handler.removeCallbacksAndMessages(null);
		hideLoading();
	}

	final void loadAppListAndRegion(String phones, String lbs) {
		// A call made while a task runs is dropped, not queued; for example, a pull refresh during
		// the first load starts nothing.
		if (isLoading()) {
			return;
		}
		queryTask = new AppListQueryTask(this, phones, lbs);
		queryTask.setCallback(new AppListLoadCallback(this));
		queryTask.execute();
	}

	final void hideLoading() {
		// cityListView is set only in onSetup, so this guards a stop that comes before the list
		// exists.
		if (cityListView != null && cityListView.isRefreshing()) {
			cityListView.onRefreshComplete();
		}
	}

	final void saveSelectedCity(String appId, String name) {
		selectedAppId = appId;
		// The id is both kept in selectedAppId and written to the user settings as the selected
		// app key.
		application.getUserSettings().setSelectedAppKey(appId);
		cityListHeader.setCityName(name);
	}

	/**
	 * Asks the server to set the app; SelectAppResponseHandler launches it on success.
	 */
	final void switchApp(String appId) {
		// A blank id sends no request, so submitSelection and a search result without an id do
		// nothing here.
		if (StringUtils.isBlank(appId)) {
			return;
		}
		zhiyueModel.portalSetApp(getActivity(), appId, new SelectAppResponseHandler(this, appId));
	}

	/**
	 * Switches to the city picked last; with none picked the screen closes unchanged.
	 */
	final void submitSelection() {
		if (StringUtils.isNotBlank(selectedAppId)) {
			switchApp(selectedAppId);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs the search request code, RESULT_OK and data together; any other result passes only
		// through super.
		if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
			String appId = data.getStringExtra(SearchCityAdapter.RESULT_APP_ID);
			String name = data.getStringExtra(SearchCityAdapter.RESULT_NAME);
			cityListHeader.setCityName(name);
			saveSelectedCity(appId, name);
			switchApp(appId);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops before super so that no query task or posted callback outlives the screen.
		stopLoading();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override below only brackets its super call with instrumentation calls;
		// the super call must stay between them.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
