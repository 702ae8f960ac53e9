/*
 * Holds the score rules fetched from ZhiyueApi and copies the daily caps from the rule item named
 * dayMax into UserSettings, which the two cap getters then read. fetchScoreRules loads through the
 * LOCAL_FIRST cache strategy, stores the result via setScoreRules and returns it, with fetches
 * serialized on locker.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

import org.apache.http.HttpException;

public class ScoreRulesManager {

	UserSettings userSettings;

	ZhiyueApi zhiyueApi;

    /**
     * 积分规则
     */
    ScoreRules scoreRules;

    /** 线程锁 */
    Object locker = new Object();

    public ScoreRulesManager(UserSettings userSettings, ZhiyueApi zhiyueApi) {
        this.userSettings = userSettings;
        this.zhiyueApi = zhiyueApi;
    }

    /**
     * 获取积分规则
     */
    public ScoreRules getScoreRules() {
        return scoreRules;
    }

    /**
     * 设置积分规则
     */
    public void setScoreRules(ScoreRules ruleItems) {
        // Also copies the dayMax item's score and experience caps into userSettings; when the
        // rules are null or lack that item, the previously stored caps stay unchanged.
        this.scoreRules = ruleItems;
        if (ruleItems != null) {
            ScoreRuleItem draftReviewPass = ruleItems.getScoreRuleItem("dayMax");
            if (draftReviewPass != null) {
                // 设置每日上限积分
                userSettings.setScoreDayMax(draftReviewPass.getScore());
                userSettings.setExprDayMax(draftReviewPass.getExpr());
            }
        }
    }

    /**
     * 获取每日上限积分
     */
    public int getScoreDayMax() {
        // Reads userSettings rather than scoreRules, so it returns the last cap stored even before
        // any rules are loaded in this instance.
        int dayMax = userSettings.getScoreDayMax();
        return dayMax;
    }

    /**
     * 获取每日上限经验值
     */
    public int getExprDayMax() {
        int dayMax = userSettings.getExprDayMax();
        return dayMax;
    }

    /**
     * 拉取最新数据
     */
    public ScoreRules fetchScoreRules() throws NetworkException,
            IOException, GetClipFailedException, ApiException,
            HttpException {
        // Holding locker makes concurrent fetches run one at a time, each storing and then reading
        // back its own result.
        synchronized (locker) {
            setScoreRules(new ScoreRules(zhiyueApi.loadScoreRules(
                    ApiClient.CacheStrategy.LOCAL_FIRST)));
            return getScoreRules();
        }
    }
}
