/*
 * Serializable bean of four int tallies and the last signing date as text, plus IsSignedToday,
 * which compares that text with the current date.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoScore implements Serializable {

    int score;
    int scoreToday;
    int couponsCount;
    int giftsCount;
    String lastSignedDate;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreToday() {
        return scoreToday;
    }

    public void setScoreToday(int scoreToday) {
        this.scoreToday = scoreToday;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public int getGiftsCount() {
        return giftsCount;
    }

    public void setGiftsCount(int giftsCount) {
        this.giftsCount = giftsCount;
    }

    public String getLastSignedDate() {
        return lastSignedDate;
    }

    public void setLastSignedDate(String lastSignedDate) {
        this.lastSignedDate = lastSignedDate;
    }

    /** True when the last signing day is today (dates as yyyy-MM-dd). */
    public boolean IsSignedToday() {
        // A new SimpleDateFormat per call avoids sharing one, since that class is not thread-safe.
        // It formats in the JVM's default time zone. The match is exact, so a stored value with a
        // time part or without zero padding never counts as today.
        return lastSignedDate != null
                && lastSignedDate.equals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
    }
}
