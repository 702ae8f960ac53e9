/*
 * Shows the score rules. launch opens an admin-configured rules web page when the user has one;
 * otherwise it starts this activity. onCreate builds a flat list of RuleRow from the model's
 * ScoreRules and hands it to a GenericListController bound through RuleItemBinder. The order is:
 * the optional daily-max rule, then a title followed by the positive-score items, then a title
 * followed by the negative-score items.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VipScoreRulesActivity extends FrameActivityBase {

	/**
	 * Holds the rows. The binder turns each RuleRow into a list item view.
	 */
	GenericListController<RuleRow> ruleAdapter;

	public static void launch(Activity activity) {
		// When the web page opens, this activity is not started at all.
		if (openRulesUrlIfSet(activity))
			return;

		activity.startActivity(new Intent(activity, VipScoreRulesActivity.class));
	}

	// 用户配置了积分规则页面地址时直接打开该页面
	private static boolean openRulesUrlIfSet(Activity activity) {
		// Each link of the user, adminUrls and URL chain is checked, and true is returned only for
		// a non-empty URL.
		if (ZhiyueApplication.getInstance().getModel().getUser() != null
				&& ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls() != null
				&& StringUtils.isNotEmpty(ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls()
						.getScoreRulesUrl())) {
			WebPageLauncher
					.open(activity,
							ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls().getScoreRulesUrl(),
							"", false);
			return true;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip_score_rules);
		showBackButton(true);

		// The list is built from data already in the model and no request is made here, so the
		// progress header is hidden at once.
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		ruleAdapter = new GenericListController<VipScoreRulesActivity.RuleRow>(getActivity(), R.layout.vip_score_rule_list_item,
				null, null, (ListView) findViewById(R.id.list), new RuleItemBinder(this));
		List<RuleRow> ruleItems = buildRuleItems();
		ruleAdapter.setData(ruleItems);
		findViewById(R.id.list).setVisibility(View.VISIBLE);

		NBSAppInstrumentation.activityCreateEndIns();
	}

	private List<RuleRow> buildRuleItems() {
		ScoreRules scoreRules = ((ZhiyueApplication) getApplication()).getModel().getScoreRulesManager().getScoreRules();
		if (scoreRules != null && scoreRules.getScoreRuleItemMap() != null) {
			// The capacity is only a sizing hint. Apart from the rule items, at most two title
			// rows are added.
			List<RuleRow> list = new ArrayList<RuleRow>(scoreRules.getScoreRuleItemMap().size() + 3);

			// The "dayMax" rule goes first, and the loops below skip it by identity.
			ScoreRuleItem dayMaxRule = scoreRules.getScoreRuleItemMap().get("dayMax");
			if (dayMaxRule != null) {
				list.add(new RuleRow(RuleType.DAY_MAX, dayMaxRule));
			}

			boolean needIncreaseTitle = true;
			for (ScoreRuleItem item : scoreRules.getScoreRuleItemList()) {
				// Items whose score is 0 appear in neither section. For example, scores +5, -2, 0,
				// +3 give INCREASE_TITLE, +5, +3, DECREASE_TITLE, -2.
				if (item != dayMaxRule && item.getScore() > 0) {
					// The title is added once, just before the first positive item, so a section
					// with no items gets no title.
					if (needIncreaseTitle) {
						list.add(new RuleRow(RuleType.INCREASE_TITLE, null));
						needIncreaseTitle = false;
					}

					list.add(new RuleRow(RuleType.RULE_ITEM, item));
				}
			}

			boolean needDecreaseTitle = true;
			for (ScoreRuleItem item : scoreRules.getScoreRuleItemList()) {
				if (item != dayMaxRule && item.getScore() < 0) {
					if (needDecreaseTitle) {
						list.add(new RuleRow(RuleType.DECREASE_TITLE, null));
						needDecreaseTitle = false;
					}

					list.add(new RuleRow(RuleType.RULE_ITEM, item));
				}
			}

			return list;
		} else {
			// When there are no rules the list is empty, and the list view shows no rows.
			return new ArrayList<RuleRow>();
		}
	}

	/**
	 * The kind of each row. DAY_MAX and RULE_ITEM rows carry an item, and the two title rows carry
	 * null.
	 */
	enum RuleType {
		DAY_MAX, INCREASE_TITLE, RULE_ITEM, DECREASE_TITLE
	}

	/**
	 * RuleRow is an inner class; its private constructor is still reachable from buildRuleItems in
	 * the outer class.
	 */
	class RuleRow {
		private RuleRow(RuleType type, ScoreRuleItem ruleItem) {
			this.type = type;
			this.ruleItem = ruleItem;
		}

		RuleType type;
		ScoreRuleItem ruleItem;

		public RuleType getType() {
			return type;
		}

		public ScoreRuleItem getRuleItem() {
			return ruleItem;
		}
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
