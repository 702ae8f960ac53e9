/*
 * Keeps red packets in their own SQLite database, one row per packet id, holding the packet's JSON
 * and the chat target it belongs to. update serialises the packet with DraftApi, takes the id and
 * target out of that JSON and replaces any row with the same id. loadByTargetId parses one
 * target's rows back into packets, and clearByTargetId deletes them.
 */
package com.dormevio.zhiyue.android.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.service.redpacket.RedPackage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The red packets seen in chats, in SQLite, keyed by packet id and chat target.
 */
public class RedPackageDao {

    static final String TABLE = "red_package";

    private final SQLiteOpenHelper helper;
    private final DraftApi parser = new DraftApi(new JsonParser());

    public RedPackageDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "red_package.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, target_id TEXT, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any change of schema version drops every stored packet and recreates an empty
                // table.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** Writes the packet, replacing the row of the same packet id. */
    public void update(RedPackage redPackage) {
        try {
            String json = parser.toJson(redPackage);
            // The JSON is read back as a flat string map only to find the key fields, so the row
            // columns follow the JSON field names.
            Map<String, String> fields = parser.parseStringMap(json);
            // Prefers redPacketId; when the JSON has no such field the plain id field is used,
            // e.g. {"id":"7"} is stored under "7".
            String id = fields.containsKey("redPacketId") ? fields.get("redPacketId") : fields.get("id");
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("target_id", fields.get("targetId"));
            values.put("json", json);
            // With id as primary key, CONFLICT_REPLACE turns a second write of the same packet
            // into an overwrite instead of a duplicate row.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (DataParserException e) {
            Logger.e("RedPackageDao", "red packet not saved", e);
        }
    }

    /** The chat's packets by packet id; empty when there are none. */
    public HashMap<String, RedPackage> loadByTargetId(String targetId) {
        HashMap<String, RedPackage> result = new HashMap<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"id", "json"}, "target_id = ?",
                new String[]{targetId == null ? "" : targetId}, null, null, null)) {
            while (c.moveToNext()) {
                try {
                    // A row whose JSON does not parse is logged and left out, so the map can hold
                    // fewer packets than the table has rows.
                    result.put(c.getString(0), parser.parse(c.getString(1), RedPackage.class));
                } catch (DataParserException e) {
                    Logger.e("RedPackageDao", "red packet not read", e);
                }
            }
        }
        return result;
    }

    public void clearByTargetId(String targetId) {
        helper.getWritableDatabase().delete(TABLE, "target_id = ?", new String[]{targetId == null ? "" : targetId});
    }
}
