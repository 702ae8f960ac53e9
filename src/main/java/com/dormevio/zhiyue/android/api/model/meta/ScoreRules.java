package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The score rules of the app, as a list and by each rule's type (such as "dayMax").
 */
public class ScoreRules implements Serializable {

    List<ScoreRuleItem> scoreRuleItemList;
    Map<String, ScoreRuleItem> scoreRuleItemMap = new LinkedHashMap<>();

    public ScoreRules(List<ScoreRuleItem> items) {
        this.scoreRuleItemList = items;
        if (items != null) {
            for (ScoreRuleItem item : items) {
                if (item != null && item.getType() != null) {
                    scoreRuleItemMap.put(item.getType(), item);
                }
            }
        }
    }

    public List<ScoreRuleItem> getScoreRuleItemList() {
        return scoreRuleItemList;
    }

    public Map<String, ScoreRuleItem> getScoreRuleItemMap() {
        return scoreRuleItemMap;
    }

    /** The rule of the given type, or null. */
    public ScoreRuleItem getScoreRuleItem(String type) {
        return scoreRuleItemMap.get(type);
    }
}
