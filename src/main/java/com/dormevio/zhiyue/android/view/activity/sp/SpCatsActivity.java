/*
 * Opens a category screen whose title travels in the launching intent as a JSON-serialized
 * MetaInfo under the "META" extra. onCreate parses that extra and passes it, with any saved state,
 * to an SpCatsPresenter. The presenter then receives resume refreshes, state saving, activity
 * results and destruction from this activity. If the presenter's init returns false, the activity
 * finishes at once. Most lifecycle overrides also report begin or end events to the NetworkBench
 * agent around their superclass calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SpCatsActivity extends ZhiyueActivity {

	SpCatsPresenter presenter;

	/**
	 * Wraps the title in a MetaInfo and serializes it to JSON; if serialization throws, the
	 * exception is swallowed and the extra is still put with its initial value, so launching never
	 * fails here.
	 */
	public static void start(Context context, String title) {
		Intent intent = new Intent(context, SpCatsActivity.class);
		String meta = "";
		try {
			meta = JsonSerializer.toJson(new MetaInfo(title));
		} catch (Exception e) {
		}
		intent.putExtra("META", meta);
		context.startActivity(intent);
	}

	/**
	 * Reads the "META" extra written by start; when parsing throws, the result is a MetaInfo with
	 * an empty title, so the presenter is not handed an exception.
	 */
	private static MetaInfo parseMeta(Intent intent) {
		MetaInfo meta;
		try {
			meta = JsonParser.fromJson(intent.getStringExtra("META"),
					MetaInfo.class);
		} catch (Exception e) {
			meta = new MetaInfo("");
		}
		return meta;
	}

	public static class MetaInfo {
		String title;

		public MetaInfo(String title) {
			super();
			this.title = title;
		}
		
		public MetaInfo() {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		NBSTraceEngine.startTracing(this.getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_cats);

		presenter = new SpCatsPresenter(getActivity());
		// When init rejects the launch, the activity finishes, but the create-end instrumentation
		// call still runs before returning, so tracing closes on both paths.
		if (!presenter.init(savedInstanceState, parseMeta(getIntent()))) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onResume() {

		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

		super.onResume();

		// Runs on every resume, including the first one right after onCreate, so the presenter
		// reloads each time the screen comes back to the foreground.
		presenter.refresh();

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
  protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The presenter writes its own state into the same bundle that later comes back to
		// presenter.init on re-creation.
		presenter.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed only to the presenter; the superclass's onActivityResult is not
		// called.
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.onDestroy();
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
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
