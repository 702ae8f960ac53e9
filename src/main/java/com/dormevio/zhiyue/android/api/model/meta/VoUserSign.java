/*
 * Serializable bean of six int fields, two strings (message and remedyTarget) and a nested VoScore
 * under userScore. The ints start at 0, and the strings and userScore start at null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserSign implements Serializable {

    int remedyScore;
    /**
     * Through this nested VoScore a caller can check IsSignedToday. When userScore is null there
     * is nothing to check, so test it first.
     */
    VoScore userScore;
    int missDays;
    String remedyTarget;
    /**
     * code is an int here, while VoActionResult keeps its code as a string, so the two cannot be
     * compared directly.
     */
    int code;
    String message;
    int continueDays;
    int signScore;
    int signExpr;

    public int getRemedyScore() {
        return remedyScore;
    }

    public void setRemedyScore(int remedyScore) {
        this.remedyScore = remedyScore;
    }

    public VoScore getUserScore() {
        return userScore;
    }

    public void setUserScore(VoScore userScore) {
        this.userScore = userScore;
    }

    public int getMissDays() {
        return missDays;
    }

    public void setMissDays(int missDays) {
        this.missDays = missDays;
    }

    public String getRemedyTarget() {
        return remedyTarget;
    }

    public void setRemedyTarget(String remedyTarget) {
        this.remedyTarget = remedyTarget;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public int getSignScore() {
        return signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public int getSignExpr() {
        return signExpr;
    }

    public void setSignExpr(int signExpr) {
        this.signExpr = signExpr;
    }
}
