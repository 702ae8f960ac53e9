/*
 * Second step of the ad editor, where the user enters a phone number for a TougaoDraft passed in
 * the intent's "draft" extra. When the screen opens, the phone field is prefilled from the draft's
 * contact if there is one. The header's right button, labelled as "next", reads the trimmed phone
 * and starts ProfileAdSaveTask with SaveContactCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 广告投稿编辑页 step2
 * 填写电话
 *
 */
@NBSInstrumented
public class ProfileADEditStep2Activity extends FrameActivity {

	ZhiyueModel zhiyueModel;

	Dialog progressDialog;

	/**
	 * May be null when the extra is missing, so every later use checks it first.
	 */
	TougaoDraft draft;

	@Override
	protected void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		setContentView(R.layout.activity_profile_ad_edit_step_2);
		setSlideBackEnabled(false);

		// The header is set up before the draft is read; it depends only on the title resource.
		initHeader(R.string.add_tel);

		zhiyueModel = ZhiyueApplication.getInstance().getModel();

		draft = (TougaoDraft) getIntent().getSerializableExtra("draft");

		initView();
	}

	private void initView() {
		// Prefills only when both the draft and its contact exist; otherwise the field keeps its
		// layout default.
		if (draft != null && draft.getContact() != null) {
			((EditText) findViewById(R.id.post_phone)).setText(draft
					.getContact().getPhone());
		}
	}

	@Override
	protected void initHeader(int titleId) {
		super.initHeader(titleId);
		TextView rightView = (TextView) findViewById(R.id.btn_header_right_0);
		rightView.setText(R.string.btn_next);
	}

	/**
	 * The phone is read from the view each time and passed to the task as trimmed text. An empty
	 * string is passed through unchanged, because no check is made here.
	 */
	public void btnActionHeaderRight0(View v) {
		String phone = ((EditText) findViewById(R.id.post_phone)).getText()
				.toString().trim();
		new ProfileAdSaveTask(this,phone).setCallback(new SaveContactCallback(this)).execute();
	}

	@Override
	public void initImmersionBar() {
		if (!ImmersionBar.isSupportStatusBarDarkFont()) return;
		immersionBar = ImmersionBar.with(this);
		//初始化沉浸式
		immersionBar.statusBarColor(R.color.iOS7_l__district)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing wraps super.onCreate, so initActivity's work, if the base class calls it from
		// there, is inside the traced span.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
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
