/*
 * Keeps search words in one SQLite table, whose name also names the database file, with the word
 * as primary key and its time as text. add upserts a word and then trims the table to the MAX
 * newest by numeric time. getAll reads the rows back in that order as SearchHistoryEntry objects.
 * save does the same as add, and clear empties the table.
 */
package com.dormevio.zhiyue.android.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.storage.entity.SearchHistoryEntry;
import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The words the user searched, newest first, at most {@link #MAX} of them, in SQLite.
 */
public class SearchHistoryStore {

    /**
     * With 10 words stored, adding an 11th new word deletes the one with the smallest time.
     */
    static final int MAX = 10;

    private final SQLiteOpenHelper helper;
    private final String table;

    public SearchHistoryStore(Context context) {
        this(context, "search_history");
    }

    protected SearchHistoryStore(Context context, final String table) {
        this.table = table;
        // Schema version 1. The helper opens or creates the database on the first get*Database
        // call, not here.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), table + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + table + " (word TEXT PRIMARY KEY, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table, and with it all history, before recreating
                // it.
                db.execSQL("DROP TABLE IF EXISTS " + table);
                onCreate(db);
            }
        };
    }

    /** Adds the word (moving it to the front when it was there), dropping the oldest beyond MAX. */
    public void add(SearchHistoryItem item) {
        // Whitespace-only words are skipped, but stored words are not trimmed, so "a" and " a"
        // become separate rows.
        if (item == null || item.getWord() == null || item.getWord().trim().length() == 0) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("word", item.getWord());
        // A missing time becomes the current milliseconds, so the new word sorts first.
        values.put("time", item.getTime() == null ? String.valueOf(System.currentTimeMillis()) : item.getTime());
        // Because word is the primary key, REPLACE swaps in the new row and its time. A repeated
        // search therefore moves to the front instead of adding a duplicate.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Times are text, so they are cast to sort numerically; as plain text "9" would sort above
        // "10". Every word outside the MAX newest is deleted.
        db.delete(table, "word NOT IN (SELECT word FROM " + table + " ORDER BY CAST(time AS INTEGER) DESC LIMIT ?)",
                new String[]{String.valueOf(MAX)});
    }

    public void save(SearchHistoryItem item) {
        add(item);
    }

    /** The words, newest first. */
    @SuppressWarnings("unchecked")
    public <T extends SearchHistoryItem> List<T> getAll() {
        List<T> list = new ArrayList<>();
        // The cursor is closed by try-with-resources. The database itself stays open in the
        // helper.
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"word", "time"}, null, null, null, null,
                "CAST(time AS INTEGER) DESC")) {
            while (c.moveToNext()) {
                // Each element is a SearchHistoryEntry whatever T the caller names; the unchecked
                // cast only silences the compiler.
                list.add((T) new SearchHistoryEntry(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    public void clear() {
        helper.getWritableDatabase().delete(table, null, null);
    }
}
