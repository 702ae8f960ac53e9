/*
 * Lets the user pick a bank from a list and hands the choice back to the screen that opened it. A
 * caller launches it with start() for a result. onCreate builds the list controller, then fills it
 * either from a list saved earlier or by asking AccountInfoLoader for the bank list. A row click
 * goes through BankItemClickListener, and onBankSelected returns the bank's id and name with
 * RESULT_OK before closing.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class VipAccountCardBankListActivity extends FrameActivityBase {
	/**
	 * Read from the launching intent in onCreate under the same keys that start() writes.
	 */
	String bankId, bankName;
	/**
	 * Stays null unless a saved instance state gives a key that ZhiyueBundle can resolve to a
	 * list.
	 */
	List<BankInfoMeta> bankInfos;
	/**
	 * Created in onCreate before any data arrives, so both the restore path and loadData can hand
	 * data to it.
	 */
	GenericListController<BankInfoMeta> bankListAdapter;

	/**
	 * The caller must handle requestCode in its own onActivityResult, where it reads BANK_ID and
	 * BANK_NAME from the returned intent.
	 */
	public static void start(Activity activity, String bankId, String bankName, int requestCode) {
		Intent intent = new Intent(activity, VipAccountCardBankListActivity.class);
		intent.putExtra("BANK_ID", bankId);
		intent.putExtra("BANK_NAME", bankName);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_account_card_bank_list);

		initHeader(true);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title)).setText(R.string.account_bank_list_title);
		bankId = getIntent().getStringExtra("BANK_ID");
		bankName = getIntent().getStringExtra("BANK_NAME");
		// The two null arguments are passed as they stand, and row clicks reach
		// BankItemClickListener, which holds this activity.
		bankListAdapter = new BankListAdapter(this, getActivity(), R.layout.vip_account_bank_list_item, null, null,
				(ListView) findViewById(R.id.list), new BankItemClickListener(this));

		// The saved state holds only a long key, and the list itself is fetched from the
		// ZhiyueBundle singleton with peek().
		if (savedInstanceState != null && savedInstanceState.containsKey("BANK_INFOS")) {
			long k = savedInstanceState.getLong("BANK_INFOS");
			@SuppressWarnings("unchecked")
			List<BankInfoMeta> temp = (List<BankInfoMeta>) ZhiyueBundle.getInstance().peek(k);
			bankInfos = temp;
		}
		// Only a restored list with at least one entry skips the network. A missing or empty list,
		// such as one restored with size 0, falls through to loadData.
		if (bankInfos != null && bankInfos.size() > 0)
			bankListAdapter.setData(bankInfos);
		else
			loadData();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Builds a loader on the application model; BankListCallback holds this activity so it can
	 * deliver the loaded list.
	 */
	private void loadData() {
		new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).loadBankList(new BankListCallback(
				VipAccountCardBankListActivity.this));
	}

	/**
	 * Row view references that the list controller fills once per row.
	 */
	class ViewHolder extends GenericListController.ViewHolder {
		public TextView bankNameText;
		public View itemLayout;
		public ImageView bankIcon;
	}

	// Returns the chosen bank to the caller
	final void onBankSelected(BankInfoMeta info) {
		Intent data = new Intent();
		data.putExtra("BANK_ID", info.getId());
		data.putExtra("BANK_NAME", info.getName());
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void setupImmersionBar() {
		// Overrides the base class hook to colour the status bar for this screen.
		immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key press to the instrumentation agent, then keeps the default handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Begin and end markers surround super.onRestart() so the agent can time the lifecycle
		// step; the same pattern repeats in the methods below.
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
