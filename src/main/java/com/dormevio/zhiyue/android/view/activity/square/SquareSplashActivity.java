/*
 * Splash screen that opens an app by the id carried in the launching intent, then runs the splash
 * initialization and preload tasks before entering. A blank id, or any exception while opening the
 * app, finishes the activity right away. Otherwise the application opens the app at the intent's
 * entrance when one is given, or at its default entrance. init hides the hint, watermark and
 * loading view and starts both tasks at most once; tryEnter enters with the inherited enterCode,
 * and back simply finishes.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashActivityBase;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.task.SplashInitTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SquareSplashActivity extends SplashActivityBase {

	SplashInitTask splashTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		try {
			String appId = AppLauncher.getAppId(getIntent());
			// On a blank id the activity finishes, but super.onCreate still runs before returning,
			// since Android requires it in every onCreate.
			if (StringUtils.isBlank(appId)) {
				Logger.e(SquareSplashActivity.class.getSimpleName(),
						"  appId isBlank  退出启动 ");
				finish();
				super.onCreate(savedInstanceState);
				NBSAppInstrumentation.activityCreateEndIns();
				return;
			}
			String entrance = AppLauncher.getEntrance(getIntent());
			// Assigns the inherited application field before super.onCreate runs below.
			zhiyueApplication = (ZhiyueApplication) getApplication();
			// A non-blank entrance opens the app at that entrance; otherwise the default entrance
			// is used. Both paths use the application's current app name.
			if (!StringUtils.isBlank(entrance)) {
				zhiyueApplication.openApp(appId, zhiyueApplication.getAppName(), entrance);
			} else {
				zhiyueApplication.openAppDefault(appId, zhiyueApplication.getAppName());
			}
		} catch (Exception e) {
			// Any failure while reading the intent or opening the app takes the same exit path as
			// a blank id.
			Logger.e(SquareSplashActivity.class.getSimpleName(),
					"  onCreate errot  退出启动 ", e);
			finish();
			super.onCreate(savedInstanceState);
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	// 返回按钮: finish
	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash immediately and is consumed; other keys are reported as
		// unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void startSplashTask() {
		// The preload task starts right after SplashInitTask, which init starts first.
		SplashPreloadTask preloadTask = new SplashPreloadTask(this);
		preloadTask.execute();
	}

	@Override
	protected void init() {
		super.init();

		// 关闭多余UI
		findViewById(R.id.hint).setVisibility(View.GONE);
		findViewById(R.id.watermark).setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		// 第一步: 启动应用初始化程序
		if (splashTask == null && !isFinishing()) {
			Logger.d("SquareSplashActivity", "start SplashInitTask");
			splashTask = new SplashInitTask(getActivity(), zhiyueApplication)
					.setListener(new SplashInitListener(this));
			splashTask.execute();

			// 第二步: 启动预加载任务
			startSplashTask();
		}
	}

	// 进入
	@Override
	protected void tryEnter() {
		Logger.d("SquareSplashActivity", "tryEnter");
		// Enters right away with the inherited enterCode; no further checks are made here.
		doEnter(enterCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getName());
		super.onStop();
	}

}
