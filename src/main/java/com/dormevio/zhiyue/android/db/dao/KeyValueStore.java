/*
 * Stores CacheEntry records in a small SQLite table keyed by key, holding the JSON text and its
 * time as text. get rebuilds an entry from one row, and put writes one, replacing any earlier row
 * for the key.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.CacheEntry;

/**
 * Key/value records (JSON text with the time it was stored) in the app's SQLite database.
 */
public class KeyValueStore {

    static final String TABLE = "key_value";

    private final SQLiteOpenHelper helper;

    public KeyValueStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "key_value.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, json TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A change of schema version empties the table.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** The record under the key, or null. */
    public CacheEntry get(String key) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json", "key", "time"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // Columns are read in the order json, key, time to match the CacheEntry(json, key,
            // time) constructor, which also parses time into timeStamp and gives 0 when it is null
            // or not a number.
            return c.moveToFirst() ? new CacheEntry(c.getString(0), c.getString(1), c.getString(2)) : null;
        }
    }

    /** Writes the record, replacing any under the same key. */
    public void put(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.getKey());
        values.put("json", entry.getJson());
        values.put("time", entry.getTime());
        // CONFLICT_REPLACE on the key primary key makes put an insert-or-overwrite; a null json or
        // time is stored as SQL NULL.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
