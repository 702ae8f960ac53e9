package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Reward notice after a post or a share: the score that the app's score rules give for the action
 * (rule keyed by MembershipDialogType.ruleKey), shown in the sign-in reward dialog. The listener
 * runs once the dialog has closed.
 */
public class MembershipDialog {

    public enum MembershipDialogType {
        POST("post", "发布成功"),
        SHARE_APP("shareApp", "分享成功"),
        SHARE_ARTICLE("shareArticle", "分享成功"),
        SHARE_COUPON("shareCoupon", "分享成功"),
        SHARE_SHOP("shareShop", "分享成功");

        final String ruleKey;
        final String title;

        MembershipDialogType(String ruleKey, String title) {
            this.ruleKey = ruleKey;
            this.title = title;
        }
    }

    final Activity activity;
    final MembershipDialogType type;
    final SignInDialog dialog;

    public MembershipDialog(Activity activity, MembershipDialogType type, SignInDialog.DismissListener listener) {
        this.activity = activity;
        this.type = type;
        this.dialog = new SignInDialog(activity, listener);
    }

    /**
     * Shows the dialog when the action earns a score. A null desc or credits takes the type's title
     * and the rule's score. Returns whether the dialog is showing.
     */
    public boolean showIfNeeded(String desc, String credits) {
        String score = StringUtils.isNotBlank(credits) ? credits : ruleScore();
        if (StringUtils.isBlank(score) || "0".equals(score) || activity.isFinishing()) {
            return false;
        }
        return !dialog.showSignIn(StringUtils.isNotBlank(desc) ? desc : type.title, score);
    }

    public void show(String desc, String credits) {
        showIfNeeded(desc, credits);
    }

    public void showDialog(String desc, String credits) {
        showIfNeeded(desc, credits);
    }

    public Dialog getDialog() {
        return dialog.getDialog();
    }

    private String ruleScore() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        ScoreRules rules = model.getScoreRulesManager().getScoreRules();
        if (rules == null || rules.getScoreRuleItemMap() == null) {
            return null;
        }
        ScoreRuleItem rule = rules.getScoreRuleItemMap().get(type.ruleKey);
        return rule != null && rule.getScore() > 0 ? String.valueOf(rule.getScore()) : null;
    }
}
