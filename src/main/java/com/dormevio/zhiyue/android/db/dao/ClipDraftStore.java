/*
 * Keeps post drafts in a SQLite table keyed by clip id and user id, with the user fixed when the
 * store is made, so an instance sees only that user's rows. save stores the whole draft as JSON,
 * with its status and time stamp in their own columns. setStatus changes only the status column,
 * and getClip lays that column back over the parsed draft's saveStatus. all lists the user's clip
 * ids by time stamp and loads each one through getClip. delete, remove and deleteByClipId do the
 * same thing.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's post drafts in SQLite, one row per clip id, with the draft's upload status
 * (0 saved, 1 uploading, 3 failed).
 */
public class ClipDraftStore {

    static final String TABLE = "clip_draft";

    private final SQLiteOpenHelper helper;
    private final String userId;
    private final DraftApi parser = new DraftApi(new JsonParser());

    public ClipDraftStore(Context context, String userId) {
        // A null user becomes "", so drafts saved without a user share one bucket and queries
        // never bind null.
        this.userId = userId == null ? "" : userId;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "clip_draft.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (clip_id TEXT, user_id TEXT, status INTEGER DEFAULT 0, json TEXT,"
                        + " time_stamp TEXT, PRIMARY KEY (clip_id, user_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A change of schema version drops every saved draft.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** Writes the draft under its clip id, replacing an earlier one. */
    public void save(ClipData2 clip) {
        try {
            ContentValues values = new ContentValues();
            values.put("clip_id", clip.clipId);
            values.put("user_id", userId);
            // saveStatus is text in the draft but an integer column here; null or non-numeric text
            // (via parseStatus) is stored as 0, e.g. "3" gives 3 and "x" gives 0.
            values.put("status", clip.saveStatus == null ? 0 : parseStatus(clip.saveStatus));
            values.put("json", parser.toJson(clip));
            values.put("time_stamp", clip.timeStamp);
            // The (clip_id, user_id) key makes saving the same clip again replace the whole row,
            // status included.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (DataParserException e) {
            Logger.e("ClipDraftStore", "draft not saved", e);
        }
    }

    private static int parseStatus(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setStatus(int status, String clipId) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Only an existing row changes; for an unknown clip id nothing is written and no draft is
        // created.
        helper.getWritableDatabase().update(TABLE, values, "clip_id = ? AND user_id = ?", new String[]{clipId, userId});
    }

    public boolean has(String clipId) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"clip_id"}, "clip_id = ? AND user_id = ?",
                new String[]{clipId, userId}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public void delete(String clipId) {
        helper.getWritableDatabase().delete(TABLE, "clip_id = ? AND user_id = ?", new String[]{clipId, userId});
    }

    public void remove(String clipId) {
        delete(clipId);
    }

    public void deleteByClipId(String clipId) {
        delete(clipId);
    }

    /** The draft under the clip id, with its current status; null when there is none. */
    public ClipData2 getClip(String clipId) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json", "status"}, "clip_id = ? AND user_id = ?",
                new String[]{clipId, userId}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            ClipData2 clip = parser.parse(c.getString(0), ClipData2.class);
            if (clip != null) {
                // The status column takes precedence over the saveStatus inside the JSON, because
                // setStatus never rewrites the JSON.
                clip.saveStatus = String.valueOf(c.getInt(1));
            }
            return clip;
        } catch (DataParserException e) {
            Logger.e("ClipDraftStore", "draft not read", e);
            return null;
        }
    }

    public ClipData2 queryDraft(String clipId) {
        return getClip(clipId);
    }

    /** The user's drafts, one per clip, newest first (the drafts box). */
    public List<ClipData2> all() {
        List<ClipData2> clips = new ArrayList<ClipData2>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"clip_id"}, "user_id = ?",
                new String[]{userId}, null, null, "time_stamp DESC")) {
            while (c.moveToNext()) {
                // Each id is read again through getClip so every draft carries its column status;
                // drafts whose JSON fails to parse are skipped, so the list can be shorter than
                // the row count.
                ClipData2 clip = getClip(c.getString(0));
                if (clip != null) {
                    clips.add(clip);
                }
            }
        }
        return clips;
    }
}
