/*
 * Records keys with a long timestamp in a separate SQLite database. save writes or overwrites a
 * key's row, loadEntry reads one back, and evictBefore trims rows by time.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.CacheEntry;

/**
 * Keys seen recently, each with the time it was first recorded, kept in SQLite so that they
 * outlive the process.
 */
public class CacheStore {

    static final String TABLE = "recent_record";

    private final SQLiteOpenHelper helper;

    public CacheStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "recent_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, time_stamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A change of schema version discards every recorded key.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public CacheEntry loadEntry(String key) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"key", "time_stamp"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // null means the key was never saved or has since been evicted.
            return c.moveToFirst() ? new CacheEntry(c.getString(0), c.getLong(1)) : null;
        }
    }

    public void save(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.getKey());
        values.put("time_stamp", entry.getTimeStamp());
        // Because key is the primary key, saving a key again replaces its earlier time stamp, so
        // its age counts from the new value.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops every key recorded before the given time. */
    public void evictBefore(long timeStamp) {
        // The bound string is compared with the INTEGER column as a number under SQLite's affinity
        // rules; the bound is exclusive, so evictBefore(1000) removes 999 and keeps 1000.
        helper.getWritableDatabase().delete(TABLE, "time_stamp < ?", new String[]{Long.toString(timeStamp)});
    }
}
