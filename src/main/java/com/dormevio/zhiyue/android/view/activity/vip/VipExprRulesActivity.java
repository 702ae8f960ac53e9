/*
 * Shows the experience-point rules, either as a web page from the server or as a local list. start
 * first asks openExprRulesUrl whether the current user has a non-blank rules URL, and launches
 * this activity only when there is none. onCreate connects a GenericListController to the list
 * view through an anonymous template that turns each ListItem and a path key into display text. It
 * then gives the controller the rows from buildItems, which turns the cached ScoreRules into a
 * daily-cap row, a header row, one row per rule that grants experience, and a footer. The
 * lifecycle overrides only wrap the superclass calls with tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.GenericListUseTemplate;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VipExprRulesActivity extends FrameActivityBase {
    /**
     * Adapter for the rule list; it is assigned once in onCreate and receives the rows from
     * buildItems.
     */
    GenericListController<ListItem> ruleAdapter;

    public static void start(Activity fromActivity) {
        // A true result means the web page is already open, so the local list activity is not
        // started.
        if (openExprRulesUrl(fromActivity)) {
            return;
        }

        Intent intent = new Intent(fromActivity, VipExprRulesActivity.class);
        fromActivity.startActivity(intent);
    }

    // Opens the server-provided rules page instead of the local list when the user has one
    private static boolean openExprRulesUrl(Activity fromActivity) {
        // The user, the admin URLs and the rules URL are each checked for null before the next one
        // is read, so the method returns false instead of failing when there is no user or no
        // admin URLs.
        if (ZhiyueApplication.getApplication()
                             .getMainModel()
                             .getUser() != null &&
                ZhiyueApplication.getApplication()
                                 .getMainModel()
                                 .getUser()
                                 .getAdminUrls() != null &&
                StringUtils.isNotBlank(ZhiyueApplication.getApplication()
                                                .getMainModel()
                                                .getUser()
                                                .getAdminUrls()
                                                .getExprRulesUrl())) {
            WebPageLauncher.openUrl(fromActivity, ZhiyueApplication.getApplication()
                                                             .getMainModel()
                                                             .getUser()
                                                             .getAdminUrls()
                                                             .getExprRulesUrl
                                                                     (), "", false);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and
        // activityCreateEndIns at the end closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_score_rules);

        setupFrame(true);
        View progressBar = findViewById(R.id.header_progress);
        // The rows are built synchronously below, so the header's progress indicator is hidden at
        // once.
        progressBar.setVisibility(View.GONE);

        TextView tvHeaderTitle = (TextView) findViewById(R.id.text_header_title);
        tvHeaderTitle.setText(R.string.vip_expr_rules);

        // Every row uses the vip_expr_rule_list_item layout, and the template below supplies its
        // text by path key.
        ruleAdapter = new GenericListController<ListItem>(getActivity(), R.layout.vip_expr_rule_list_item, null, null,
                (ListView) findViewById(R.id.list), new GenericListUseTemplate<ListItem>() {
            @Override
            public String getLayoutName(ListItem obj) {
                return null;
            }

            @Override
            public String getValueByPath(ListItem obj, String path) {
                // For path "title", the DAY_MAX row shows the daily cap, or the no-limit label
                // when getExprMax is 0 or less. The TITLE row shows a fixed section label and a
                // RULE_ITEM row shows its rule's title. A FOOTER row matches no case and falls
                // through to the final null.
                if ("title".equals(path)) {
                    switch (obj.getType()) {
                        case DAY_MAX:
                            return "每日经验值上限: " +
                                    (obj.getRule()
                                        .getExprMax() > 0 ? obj.getRule()
                                                               .getExprMax() : "无上限");
                        case TITLE:
                            return "获得方法";
                        case RULE_ITEM:
                            return obj.getRule()
                                      .getTitle();
                    }
                } else if ("expr_max".equals(path)) {
                    // Path "expr_max" is the experience column: the raw cap for DAY_MAX, the
                    // column heading for TITLE, and the rule's experience amount for RULE_ITEM.
                    switch (obj.getType()) {
                        case DAY_MAX:
                            return String.valueOf(obj.getRule()
                                                     .getExprMax());
                        case TITLE:
                            return "经验值";
                        case RULE_ITEM:
                            return String.valueOf(obj.getRule()
                                                     .getExpr());
                    }
                } else if ("max".equals(path)) {
                    // Path "max" is the per-day limit column. Only RULE_ITEM rows turn a value of
                    // 0 or less into the no-limit label; DAY_MAX prints its raw value, so a max of
                    // 0 shows as "0" there.
                    switch (obj.getType()) {
                        case DAY_MAX:
                            return String.valueOf(obj.getRule()
                                                     .getMax());
                        case TITLE:
                            return "每日上限";
                        case RULE_ITEM:
                            return obj.getRule()
                                      .getMax() > 0 ? String.valueOf(obj
                                                                                 .getRule
                                                                                         ()
                                                                                 .getMax
                                                                                         ())
                                    : "无上限";
                    }
                } else if ("line".equals(path)) {
                    // Only the first rule row gets "none"; every other row, including DAY_MAX,
                    // TITLE and FOOTER, gets "block".
                    return obj.isFirst() ? "none" : "block";
                }
                return null;
            }

            @Override
            public Object[] getViewTypes() {
                return null;
            }

            @Override
            public Object getViewType(ListItem obj) {
                // The ItemType value itself serves as the view type, which keeps the four kinds of
                // row apart.
                return obj.getType();
            }

            @Override
            public boolean isEnableAll() {
                return false;
            }

            @Override
            public boolean isEnable(ListItem obj) {
                // Every row is reported as not enabled, and isEnableAll also returns false.
                return false;
            }
        });
        List<ListItem> items = buildItems();
        ruleAdapter.setData(items);

        // The list is made visible only after its data has been set.
        findViewById(R.id.list).setVisibility(View.VISIBLE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns an empty list, with no footer, when no rules are cached or their map is null.
     * Example: a map that holds "dayMax", with the list [dayMax, A with expr 5, B with expr 0, C
     * with expr 10], yields DAY_MAX, TITLE, RULE_ITEM A (first), RULE_ITEM C, FOOTER.
     */
    private List<ListItem> buildItems() {
        ScoreRules rules = ((ZhiyueApplication) getApplication()).getMainModel()
                                                                 .getScoreRulesManager()
                                                                 .getScoreRules();
        if (rules == null || rules.getScoreRuleItemMap() == null) {
            return new ArrayList<ListItem>();
        }

        // The capacity is the map size plus two, which leaves room for the header and footer rows.
        List<ListItem> items = new ArrayList<ListItem>(rules.getScoreRuleItemMap()
                                                            .size() + 2);
        ScoreRuleItem item;
        item = rules.getScoreRuleItemMap()
                    .get("dayMax");
        if (item != null) {
            items.add(new ListItem(ItemType.DAY_MAX, item, false));
        }
        boolean first = true;

        // A title row precedes the first rule that grants experience
        for (ScoreRuleItem rule : rules.getScoreRuleItemList()) {
            // The reference check leaves the "dayMax" entry out of the rule rows because it
            // already has its own row, and rules with zero or negative experience are skipped.
            if (rule != item && rule.getExpr() > 0) {
                if (first) {
                    items.add(new ListItem(ItemType.TITLE, null, false));
                }
                // first is true only for the rule directly after the header, and that is the row
                // whose "line" value is "none".
                items.add(new ListItem(ItemType.RULE_ITEM, rule, first));
                first = false;
            }
        }
        // A footer is added whenever any row exists, even when the only row is the daily cap.
        if (items.size() > 0) {
            items.add(new ListItem(ItemType.FOOTER, null, false));
        }
        return items;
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

    /**
     * Row kinds, in the order buildItems emits them.
     */
    enum ItemType {
        DAY_MAX, TITLE, RULE_ITEM, FOOTER
    }

    /**
     * One list row; rule is null for TITLE and FOOTER rows, and first is set only on the first
     * RULE_ITEM.
     */
    class ListItem {
        ItemType type;

        ScoreRuleItem rule;

        boolean first;

        private ListItem(ItemType type, ScoreRuleItem rule, boolean first) {
            super();
            this.type = type;
            this.rule = rule;
            this.first = first;
        }

        public ItemType getType() {
            return type;
        }

        public ScoreRuleItem getRule() {
            return rule;
        }

        public boolean isFirst() {
            return first;
        }
    }
}
