/*
 * Shows the score information page. onCreate inflates the layout, hides the body and starts an
 * ArticleShareTask load that reports to a ScoreInfoCallback built from this activity and the
 * application. The other overrides wrap the lifecycle calls with NBS instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VipScoreInfoActivity extends FrameActivityBase {

	/**
	 * Uses a plain explicit intent with no extras, so the page reads nothing from its caller.
	 */
	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, VipScoreInfoActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that the base-class setup is inside the trace.
		// activityCreateEndIns at the end of this method closes it.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip_score_info);
		showBackButton(true);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// The body is hidden before the load starts. Nothing else in this method makes it visible
		// again.
		findViewById(R.id.lay_body).setVisibility(View.GONE);
		(new ArticleShareTask(app.getModel())).load(app.isCacheEnabled(), app.isOfflineMode(), new ScoreInfoCallback(this, app));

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
