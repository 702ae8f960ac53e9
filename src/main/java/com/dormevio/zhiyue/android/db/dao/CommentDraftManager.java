/*
 * Keeps unsent comment drafts in a SQLite table keyed by user, type, article and replied-to
 * comment, with each draft stored whole as JSON. insert and update both write with replace, query
 * reads the one draft for a full key, and delete clears drafts of every type. Every key part
 * passes through nullToEmpty on both writes and reads, so a null part and an empty one address the
 * same row.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

/**
 * Unsent comments in SQLite, one per user, type, article and comment replied to.
 */
public class CommentDraftManager {

    static final String TABLE = "comment_draft";

    private final SQLiteOpenHelper helper;
    private final DraftApi parser = new DraftApi(new JsonParser());

    public CommentDraftManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "comment_draft.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (user_id TEXT, type TEXT, article_id TEXT, comment_id TEXT, json TEXT,"
                        + " PRIMARY KEY (user_id, type, article_id, comment_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A change of schema version drops every stored draft.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /**
     * Key parts are normalised before binding, so a draft saved with a null article id is found
     * again by a query that passes null or "".
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public CommentDraftEvent query(String userId, String type, String articleId, String commentId) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json"},
                "user_id = ? AND type = ? AND article_id = ? AND comment_id = ?",
                new String[]{nullToEmpty(userId), nullToEmpty(type), nullToEmpty(articleId), nullToEmpty(commentId)}, null, null, null)) {
            // Returns null both when no draft exists and when its JSON cannot be parsed.
            return c.moveToFirst() ? parser.parse(c.getString(0), CommentDraftEvent.class) : null;
        } catch (DataParserException e) {
            Logger.e("CommentDraftManager", "draft not read", e);
            return null;
        }
    }

    public void insert(CommentDraftEvent draft) {
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", nullToEmpty(draft.getUserId()));
            values.put("type", nullToEmpty(draft.getType()));
            values.put("article_id", nullToEmpty(draft.getArticleId()));
            values.put("comment_id", nullToEmpty(draft.getCommentId()));
            values.put("json", parser.toJson(draft));
            // Replace on the four-part key means a newer draft for the same reply overwrites the
            // old one, so each key has at most one row.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (DataParserException e) {
            Logger.e("CommentDraftManager", "draft not saved", e);
        }
    }

    public void update(CommentDraftEvent draft) {
        insert(draft);
    }

    /** Drops the user's drafts on the article that reply to the comment, whatever their type. */
    public void delete(String userId, String articleId, String commentId) {
        // type is left out of the match, so drafts of every type for this user, article and
        // comment are removed together.
        helper.getWritableDatabase().delete(TABLE, "user_id = ? AND article_id = ? AND comment_id = ?",
                new String[]{nullToEmpty(userId), nullToEmpty(articleId), nullToEmpty(commentId)});
    }
}
