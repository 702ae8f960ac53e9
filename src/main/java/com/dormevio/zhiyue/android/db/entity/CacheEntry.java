package com.dormevio.zhiyue.android.db.entity;

import java.io.Serializable;

/**
 * One cached record: a key with its JSON text and the time it was stored, as text (time) or as
 * milliseconds (timeStamp).
 */
public class CacheEntry implements Serializable {

    String key;
    String json;
    String time;
    long timeStamp;

    public CacheEntry(String json, String key, String time) {
        this.json = json;
        this.key = key;
        this.time = time;
        try {
            this.timeStamp = time == null ? 0 : Long.parseLong(time);
        } catch (NumberFormatException e) {
            this.timeStamp = 0;
        }
    }

    public CacheEntry(String key, long timeStamp) {
        this.key = key;
        this.timeStamp = timeStamp;
        this.time = Long.toString(timeStamp);
    }

    public String getKey() {
        return key;
    }

    public String getJson() {
        return json;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
