/*
 * Shows the score mall page from two sources: an ArticleShareTask load and, for a signed-in user,
 * a GiftListTask that supplies the recommended gifts. dataCount counts finished sources, and the
 * progress header is swapped for the body only when the count equals 2. openTargetUrl puts opening
 * a URL behind login and then phone binding. It keeps the URL in targetUrl so that
 * onActivityResult can try again when either screen returns OK. targetUrl is also written to saved
 * state and read back in onCreate.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class VipScoreMallActivity extends FrameActivityBase {
	/**
	 * Counts finished loads. Two sources are started, so 2 means everything has arrived.
	 */
	int dataCount = 0;
	/**
	 * The user as read in onCreate. A null value means the gift request is never sent.
	 */
	User user;
	VoScore scoreInfo;// 积分
	/**
	 * Stored under the "TARGET_URL" key so that a pending URL survives recreation while the login
	 * or bind screen is in front.
	 */
	String targetUrl; // 登录或绑定手机号后跳转的目标url

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, VipScoreMallActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip_score_mall);
		showBackButton(true);

		// 恢复状态
		if (savedInstanceState != null) {
			// Restored before any load starts, so a result that arrives later still finds the URL.
			targetUrl = savedInstanceState.getString("TARGET_URL");
		}

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		findViewById(R.id.lay_body).setVisibility(View.GONE);

		(new ArticleShareTask(app.getModel())).load(app.isCacheEnabled(), app.isOfflineMode(), new ScoreMallCallback(this));

		// 加载推荐礼品
		user = app.getModel().getUser();
		if (null != user) {
			(new GiftListTask(this, app)).setCallback(new GiftListCallback(this)).execute();
		} else {
			showRecommendGifts(null);
			dataCount++;

			// This branch alone only brings the count to 1, so the swap still waits on the other
			// source being counted.
			if (dataCount == 2) {
				findViewById(R.id.header_progress).setVisibility(View.GONE);
				findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
			}
		}

		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * 显示推荐兑换
	 */
	final void showRecommendGifts(List<ScoreMallRecommendGift> recommends) {
		ViewGroup recommendView = ((ViewGroup) findViewById(R.id.ll_recommend_gift));
		// Clearing first means a second call replaces the items instead of appending to them.
		recommendView.removeAllViews(); // 清空原有视图
		// Needs at least three gifts. For example, 2 gifts hide the section, and 5 gifts show only
		// the first 3.
		if (recommends == null || recommends.size() < 3) {
			// 没有数据或数据较少，隐藏推荐兑换
			findViewById(R.id.ll_recommend).setVisibility(View.GONE);
		} else {
			Iterator<ScoreMallRecommendGift> iter = recommends.iterator();
			// The loop stops at 3 even when more gifts are present.
			for (int i = 0; iter.hasNext() && i < 3; ++i) {
				ScoreMallRecommendGift recommend = iter.next();

				// Inflated with no parent, so the layout params are supplied at addView instead.
				ViewGroup item = (ViewGroup) getLayoutInflater().inflate(R.layout.score_mall_gift_item, null);
				((TextView) item.findViewById(R.id.tv_gift_name)).setText(recommend.getName());
				((TextView) item.findViewById(R.id.tv_gift_score)).setText(recommend.getJifen_price());
				ImageLoader.getInstance().displayImage(recommend.getImage(), ((ImageView) item.findViewById(R.id.img_gift)),
						ImageLoader.getDefaultOptions());

				item.setOnClickListener(new GiftClickListener(this, recommend));

				// 平均分配空间显示
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
				recommendView.addView(item, lp);
			}
		}
	}

	final void openTargetUrl(String targetUrl) {
		// An empty URL does nothing and leaves any earlier targetUrl in place.
		if (StringUtils.isEmpty(targetUrl)) {
			return;
		}

		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		// An anonymous user counts as not logged in. Request code 1 is matched in
		// onActivityResult.
		if (user == null || user.isAnonymous()) {
			// 请登录
			VipLoginActivity.launchForResultDefault(getActivity(), 1);
			this.targetUrl = targetUrl;
		} else if (StringUtils.isEmpty(user.getPhone())) {
			// 暂无手机号，请绑定手机号
			VipBindPhoneActivity.launch(getActivity(), 2, "", "bind");
			// Request code 2 pairs with the bind-phone launch above.
			this.targetUrl = targetUrl;
		} else {
			// 打开页面
			SharePanel.share(getActivity(), "", targetUrl);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both results re-run the full check. For example, a login that returns OK for a user
		// without a phone leads straight on to the bind-phone screen. A result that is not OK
		// leaves targetUrl stored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			openTargetUrl(targetUrl);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			openTargetUrl(targetUrl);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-empty URL is saved, under the same key that onCreate reads.
		if (StringUtils.isNotEmpty(targetUrl)) {
			outState.putString("TARGET_URL", targetUrl);
		}
	}

	@Override
	public void setupStatusBar() {
		// immersionBar is an inherited field, and it is replaced on each call.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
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
