/*
 * Shows a report form: onCreate reads an id and a category from the intent and starts an async
 * load of report types, whose callback fills the radio group through setTypes. It also limits the
 * description length and wires close and submit handlers; the submit handler receives the id and
 * category. launch builds the matching intent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class InformActivity extends FrameActivity {

	ZhiyueApplication app;

	RadioGroup typeGroup;
	AutoHideSoftInputEditView descEdit;

	TextView countHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform);

		String id = getIntent().getStringExtra("id");
		// The category travels under the "type" extra and defaults to 0.
		int zoneId = getIntent().getIntExtra("type", 0);

		app = ZhiyueApplication.getInstance();

		typeGroup = (RadioGroup) findViewById(R.id.rg);
		descEdit = (AutoHideSoftInputEditView) findViewById(R.id.desc);
		countHint = (TextView) findViewById(R.id.text_count_hint);

		loadTypes();

		// Caps the description at 100 characters, with countHint showing the count.
		KeyboardUtils2.limitTextCount((TextView) descEdit, countHint, 100, (Context) InformActivity.this);

		findViewById(R.id.btn_close).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this, id, zoneId));
		NBSAppInstrumentation.activityCreateEndIns();
	}

	final void setTypes(List<String> typs) {
		// Clears earlier options, so a repeated call does not duplicate them.
		typeGroup.removeAllViews();

		for (int i = 0; i < typs.size(); i++) {
			String typ = typs.get(i);
			RadioButton rb = (RadioButton) View.inflate(this, R.layout.inform_item, null);
			rb.setText(typ);
			rb.setTag(typ);
			// Ids count up from 10000, e.g. the third option gets 10002, so each button has its
			// own id within the group.
			rb.setId(10000 + i);
			typeGroup.addView(rb);
			// A separator goes between options but not after the last one.
			if (i != typs.size() - 1) {
				View.inflate(this, R.layout.layout_secondary_line, typeGroup);
			}
		}

		descEdit.setOnFocusChangeListener(new DescFocusListener(this));

		// The listener is set before the first option is checked, so it sees that selection; child
		// 0 is always an option because separators only follow options.
		typeGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));

		((RadioButton) typeGroup.getChildAt(0)).setChecked(true);
	}

	private void loadTypes() {
		new LoadTypesTask(this).setCallback(new TypesCallback(this)).execute();
	}

	public static void launch(Context context, String id, int categ) {
		Intent intent = new Intent(context, InformActivity.class);
		intent.putExtra("id", id);
		// These keys must match what onCreate reads.
		intent.putExtra("type", categ);
		context.startActivity(intent);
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
