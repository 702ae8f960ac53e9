/*
 * Hosts the community screen and hands its work to a CommunityView presenter. onCreate parses the
 * launch arguments, builds the presenter and lets its init decide whether the screen may open.
 * Pause, state saving, activity results and finish are forwarded to the presenter after the
 * superclass call. The remaining lifecycle overrides only add instrumentation around the
 * superclass calls.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.factory.ActivityArgsParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CommunityActivity extends FrameActivity {

	/**
	 * Assigned in onCreate before init runs, so the forwarding overrides, including finish after a
	 * failed init, find it set.
	 */
	CommunityView presenter;

	/**
	 * Immutable bundle of launch settings, built by ActivityArgsParser and handed to the
	 * presenter's init.
	 */
	public static class CommunityArgs {

		public final String title;
		public final boolean canPost;
		public final boolean canView;
		public final boolean canManage;
		public final String userId;
		public final ContribScopes.ContribScope vendorInfo;
		public final boolean isVip;

		public CommunityArgs(String title, boolean canPost, boolean canView, boolean canManage, String userId,
				ContribScopes.ContribScope vendorInfo, boolean isVip) {
			this.title = title;
			this.canPost = canPost;
			this.canView = canView;
			this.canManage = canManage;
			this.userId = userId;
			this.vendorInfo = vendorInfo;
			this.isVip = isVip;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community);
		CommunityArgs args = ActivityArgsParser.parseCommunityArgs(getActivity(), savedInstanceState);
		presenter = new CommunityView(getActivity());
		// When init returns false the screen closes at once, and the create trace is still ended
		// before returning so the measurement is closed on both paths.
		if (!presenter.init(savedInstanceState, args)) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after the superclass so the presenter adds its state to the same bundle.
		presenter.onSaveInstanceState(outState);
	}

	@Override
	public void finish() {
		super.finish();
		// The presenter is told after the activity's own finish, on every call including the one
		// from a failed init.
		presenter.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded unfiltered, whatever the request code.
		presenter.onActivityResult(requestCode, resultCode, data);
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
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
