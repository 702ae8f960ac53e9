/*
 * Shows a list of users from the browse records. initData builds the header and a
 * ConfirmDoneAction, the LoadMoreController for this list, wired to the list view, the
 * discovery_item layout and the loader and item callbacks. It starts with "has more" set to false.
 * loadData clears next on a first load and runs LoadBrowseRecordsTask, whose
 * BrowseRecordsLoadedCallback is told whether this was the first load. BrowseRecordViewHolder
 * fills one row from a DiscoverUser, and the lifecycle overrides only add NBS instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ProfileBrowseRecordsListActivity extends ZhiyueSlideActivity {

	/**
	 * The controller is built in initData; the loader and item callbacks both hold this activity.
	 */
	LoadMoreController<DiscoverUser> listAdapter;

	/**
	 * Set to an empty string by loadData when first is true, so a first load carries over no value
	 * from an earlier one.
	 */
	String next;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ProfileBrowseRecordsListActivity.class));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// The content view must be set before the header and list views below are looked up.
		setContentView(R.layout.find_user);

		initHeader();
		((TextView) findViewById(R.id.text_header_title)).setText(R.string.find_browser_record);
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		LoadMoreListView l = (LoadMoreListView) findViewById(R.id.list);
		// A divider height of 0 removes the gaps between rows.
		l.getListView().setDividerHeight(0);

		listAdapter = new ConfirmDoneAction(this, getActivity(), R.layout.discovery_item, l, null,
				new BrowseRecordsLoaderCallback(this), new BrowseRecordsItemCallback(this), true);
		// Paging starts off as soon as the controller is built.
		listAdapter.setHasMore(false);
	}

	final void loadData(boolean first, final boolean more) {

		if (first)
			next = "";

		// first is passed on to BrowseRecordsLoadedCallback so it can tell a first load from a
		// later one.
		new LoadBrowseRecordsTask(this).setCallback(new BrowseRecordsLoadedCallback(this, first)).execute(new Void[0]);

	}

	class BrowseRecordViewHolder extends DiscoveryItemViewHolder {

		public BrowseRecordViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void setData(Object data) {
			// Any data that is not a DiscoverUser is ignored, so the recycled row keeps its
			// previous content.
			if (null == data || !(data instanceof DiscoverUser)) {
				return;
			}
			final DiscoverUser item = (DiscoverUser) data;
			nameText.setText(item.getName());

			// In city mode the big-city area name is shown; otherwise the address is shown,
			// blanked when it equals either of the two "not selected" placeholder texts.
			if (ZhiyueApplication.getInstance().getModel().isCity()) {
				areaText.setText(item.getBigcityAreaName());
			} else {
				areaText.setText(!"未选小区".equals(item.getAddr()) && !"未选地区".equals(item.getAddr()) ? item.getAddr() : "");
			}

			// Title and content rows are hidden when blank, so an empty line never takes up space.
			if (StringUtils.isNotBlank(item.getTitle())) {
				titleText.setText(item.getTitle());
				titleText.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.GONE);
			}

			if (StringUtils.isNotBlank(item.getContent())) {
				contentText.setText(item.getContent());
				contentText.setVisibility(View.VISIBLE);
			} else {
				contentText.setVisibility(View.GONE);
			}

			// With no avatar URL the default avatar is set, so a reused row never keeps another
			// user's picture.
			if (StringUtils.isNotBlank(item.getAvatar())) {
				ImageLoader.getInstance().displayImage(item.getAvatar(), avatarView, ImageLoader.getAvatarOptions());
			} else {
				avatarView.setImageDrawable(ProfileBrowseRecordsListActivity.this.getActivity().getResources().getDrawable(R.drawable.default_avatar_ios7));
			}

            // The row click is handed to PayAgainAction with this holder and the row's
            // DiscoverUser.
            itemLayout.setOnClickListener(new PayAgainAction(this, item));

		}
	}


	@Override
	public void setStatusBarFont() {

		// On devices without dark status-bar font support, no status-bar colour is applied.
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}

		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_l__district)
				.statusBarDarkFont(true)
				.init();

	}

	/**
	 * super.onCreate runs between the tracing start and the create-end marker.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(bundle);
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
