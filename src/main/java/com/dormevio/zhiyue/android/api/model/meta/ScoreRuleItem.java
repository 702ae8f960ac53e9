/*
 * Describes one score rule by int score, expr, max and exprMax, a title, and a type string with
 * its own accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreRuleItem implements Serializable {

    /**
     * All four int fields default to 0 when unset, so a missing max looks the same as a limit of
     * zero.
     */
    int score;
    int expr;
    int max;
    String title;
    int exprMax;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getExpr() {
        return expr;
    }

    public void setExpr(int expr) {
        this.expr = expr;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getExprMax() {
        return exprMax;
    }

    public void setExprMax(int exprMax) {
        this.exprMax = exprMax;
    }

    /** The rule's kind, such as "dayMax"; ScoreRules looks rules up by it. */
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
