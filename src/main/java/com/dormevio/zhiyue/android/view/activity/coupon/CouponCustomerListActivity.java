/*
 * Shows the users linked to one coupon item, above a header row with the picked and used counts
 * and a notify checkbox. start() puts the item id into the intent, and onCreate reads it back.
 * onCreate also restores the saved paging offset and builds a LoadMoreAdapter from the list view,
 * the header, a binder and a loader. CouponUsersTask fetches a page in the background using the
 * shared itemId and offset fields. It then either replaces or appends the adapter data and
 * advances offset. The lifecycle overrides wrap their super calls in performance-tracing begin and
 * end hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtil;
import com.dormevio.zhiyue.android.utils.bitmap.CompatAsyncTask;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.async.CouponNotifyLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.apache.http.HttpException;

@NBSInstrumented
public class CouponCustomerListActivity extends FrameActivityBase {

	/**
	 * Paging cursor taken from the last response's getNext(). While it is blank, the next load is
	 * treated as the first page.
	 */
	String offset;
	String itemId;
	LoadMoreAdapter<CouponItemMeta> memberAdapter;
	/**
	 * Header view handed to the adapter. It holds the counters and the notify checkbox, and starts
	 * invisible.
	 */
	View userInfoView;

	public static void start(Activity activity, String itemId) {
		Intent intent = new Intent(activity, CouponCustomerListActivity.class);
		intent.putExtra("ITEMID", itemId);
		activity.startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// A blank offset is not saved, so a recreated activity reads null and starts again from
		// the first page.
		if (StringUtil.isNotBlank(offset))
			outState.putString("OFFSET", offset);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_list);
		initHeader(true);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.coupon_member_list);

		itemId = getIntent().getStringExtra("ITEMID");

		ImageLoader imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();

		userInfoView = getLayoutInflater().inflate(
				R.layout.coupon_user_info_item, null);
		// Kept invisible until showResult fills in the counts, so empty counters are never
		// displayed.
		userInfoView.setVisibility(View.INVISIBLE);

		if (savedInstanceState != null)
			offset = savedInstanceState.getString("OFFSET");

		memberAdapter = new LoadMoreAdapter<CouponItemMeta>(getActivity(), R.layout.member_item,
				(LoadMoreListView) findViewById(R.id.list), userInfoView, new CouponMemberBinder(this, imageLoader),
				new CouponMemberLoader(this));
		// Loading more stays off until a fetched result reports hasMore().
		memberAdapter.setHasMore(false);

		loadNotifyState(itemId);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Finds the checkbox and progress bar inside the header and passes them, with the item id, to
	 * CouponNotifyCallback, which receives the loader's result.
	 */
	private void loadNotifyState(String itemId) {

		CheckBox checkBox = (CheckBox) userInfoView
				.findViewById(R.id.checkBox_coupon_notify);
		final ProgressBar progressBar = (ProgressBar) userInfoView
				.findViewById(R.id.check_progress);

		CouponNotifyLoader task = new CouponNotifyLoader(((ZhiyueApplication) getApplicationContext())
				.getModel());

		task.load(itemId, new CouponNotifyCallback(this, checkBox, progressBar, itemId));
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		NBSActionInstrumentation.onKeyDownAction(paramInt, getClass()
				.getName());
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation
				.activityRestartBeginIns(this.getClass().getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation
				.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getName());
		super.onStop();
	}

	class CouponUsersTask extends CompatAsyncTask {

		/**
		 * Any exception, network failures included, is turned into null, and showResult reports
		 * null as get_fail.
		 */
		protected CouponItemMetas loadUsers(Void... params) {
			ZhiyueApplication app = (ZhiyueApplication) getApplication();
			try {
				return app.getModel().getCouponUsers(itemId, offset, null);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		protected void showResult(CouponItemMetas result) {
			super.onPostExecute(result);

			findViewById(R.id.header_progress).setVisibility(View.GONE);

			// Runs before the null check so the refresh indicator also stops when the fetch fails.
			memberAdapter.stopRefresh();

			if (result == null) {
				showMessage(R.string.get_fail);
				return;
			}

			// a non-empty offset means this is a further page
			if (StringUtil.isNotBlank(offset)) {
				memberAdapter.appendData(result.getItems());
			} else {
				memberAdapter.setData(result.getItems());
			}
			// Must come after the append-or-replace branch, which reads the old value. Example:
			// offset starts null, so setData runs; if getNext() returns "20", the next call
			// appends.
			offset = result.getNext();

			if (result.hasMore()) {
				memberAdapter.setHasMore(true);
			} else
				memberAdapter.setHasMore(false);

			// Both totals come from the first item only, so an empty page shows 0 picked and 0
			// used.
			int totalGet = 0;
			int totalUse = 0;
			if (result.size() > 0) {
				totalGet = result.get(0).getPicked();
				totalUse = result.get(0).getUsed();
			}
			((TextView) userInfoView.findViewById(R.id.text_take_count))
					.setText(String.format(
							getString(R.string.coupon_take_count), totalGet
									+ ""));
			((TextView) userInfoView.findViewById(R.id.text_use_count))
					.setText(totalUse + "");

			// Revealed only on success; a failed fetch returns earlier and leaves the header
			// hidden.
			userInfoView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object[] params) throws HttpException,
				com.dormevio.zhiyue.android.api.remote.exception.ApiException {
			return loadUsers();
		}

		@Override
		protected void onPostExecute(Object result) {
			// The cast matches what loadUsers returns, and a null result passes through the cast
			// unchanged to the failure branch.
			showResult((CouponItemMetas) result);
		}
	}
}
