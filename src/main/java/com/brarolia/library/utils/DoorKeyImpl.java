/*
 * Stores and reads LocalKey objects in the DBHelper "keys" table. The constructor opens one
 * writable database and keeps it in db, and every method then runs against that single handle.
 * Writes copy all eleven LocalKey fields into ContentValues; reads copy columns back by name.
 * Lookups and deletes locate rows by the mac column. Each call goes through the
 * NBSSQLiteInstrumentation wrappers, because a non-null db always passes the instanceof test.
 */
package com.brarolia.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarolia.library.module.LocalKey;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DoorKeyImpl implements DBUtils {
    private DBHelper mDBHelper;
    private Context mContext;
    /**
     * Opened once in the constructor and never closed here, so it stays open for as long as this
     * object is in use.
     */
    private SQLiteDatabase db;

    public DoorKeyImpl(Context context) {
        mContext = context;
        mDBHelper = new DBHelper(mContext);
        // Opening happens here, so it is the constructor that creates or upgrades the schema
        // through DBHelper and that throws if the file cannot be opened.
        db = mDBHelper.getWritableDatabase();
    }

    @Override
    public long insert(LocalKey doorKey) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.KEY_ID, doorKey.getId());
        values.put(DBHelper.MAC, doorKey.getMac());
        values.put(DBHelper.CIPHER_ID, doorKey.getCipherId());
        values.put(DBHelper.AESKEY, doorKey.getAeskey());
        values.put(DBHelper.RSSI, doorKey.getRssi());
        values.put(DBHelper.NAME, doorKey.getName());
        values.put(DBHelper.CREATED_AT, doorKey.getCreatedAt());
        values.put(DBHelper.VALID_BEGIN, doorKey.getValidBegin());
        values.put(DBHelper.VALID_END, doorKey.getValidEnd());
        values.put(DBHelper.MODEL, doorKey.getModel());
        values.put(DBHelper.DEVICE_TYPE, doorKey.getDeviceType());
        if(!(db instanceof SQLiteDatabase)){
            return db.insert(DBHelper.TABLE_NAME, null, values);
        }else {
            return NBSSQLiteInstrumentation.insert(db, DBHelper.TABLE_NAME, null, values);
        }
    }

    @Override
    public int delete(String mac) {
        String where = DBHelper.MAC + " = ? ";
        // mac must be non-null, since replaceAll is called on it. Colons are removed before
        // matching, e.g. "AA:BB:CC" is compared as "AABBCC". Returns the number of rows deleted,
        // which is 0 when none match.
        String[] whereValue = {String.valueOf(mac.replaceAll(":", ""))};
        if(!(db instanceof SQLiteDatabase)){
            return db.delete(DBHelper.TABLE_NAME, where, whereValue);
        }else {
            return NBSSQLiteInstrumentation.delete(db, DBHelper.TABLE_NAME, where, whereValue);
        }
    }

    @Override
    public int clear() {
        // A null where clause deletes every row and returns how many were removed.
        if(!(db instanceof SQLiteDatabase)){
            return db.delete(DBHelper.TABLE_NAME, null, null);
        }else {
            return NBSSQLiteInstrumentation.delete(db, DBHelper.TABLE_NAME, null, null);
        }
    }

    @Override
    public int updateLocalKey(LocalKey doorKey) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.KEY_ID, doorKey.getId());
        values.put(DBHelper.MAC, doorKey.getMac());
        values.put(DBHelper.CIPHER_ID, doorKey.getCipherId());
        values.put(DBHelper.AESKEY, doorKey.getAeskey());
        values.put(DBHelper.RSSI, doorKey.getRssi());
        values.put(DBHelper.NAME, doorKey.getName());
        values.put(DBHelper.CREATED_AT, doorKey.getCreatedAt());
        values.put(DBHelper.VALID_BEGIN, doorKey.getValidBegin());
        values.put(DBHelper.VALID_END, doorKey.getValidEnd());
        values.put(DBHelper.MODEL, doorKey.getModel());
        values.put(DBHelper.DEVICE_TYPE, doorKey.getDeviceType());
        String where = DBHelper.MAC + " = ? ";
        // Unlike delete and the lookups, the MAC is compared as given, colons included. Every row
        // with that MAC is overwritten, and the return value is the number of rows changed.
        String[] whereValue = {String.valueOf(doorKey.getMac())};
        if(!(db instanceof SQLiteDatabase)){
            return db.update(DBHelper.TABLE_NAME, values, where, whereValue);
        }else {
            return NBSSQLiteInstrumentation.update(db, DBHelper.TABLE_NAME, values, where, whereValue);
        }
    }

    @Override
    public void updateAll(List<LocalKey> localKeyList) {
        // A null list is ignored, and each element is written by replace, so a key with rssi 0 is
        // stored with -55.
        if (localKeyList != null) {
            for (LocalKey doorKey : localKeyList) {
                replace(doorKey);
            }
        }
    }

    @Override
    public ArrayList<LocalKey> getAllLocalKeys() {
        Cursor cursor;
        ArrayList<LocalKey> resultList = new ArrayList<>();
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(
                    DBHelper.TABLE_NAME,
                    null, null, null, null,
                    null, null);
        }else {
            cursor = NBSSQLiteInstrumentation.query(db,
                    DBHelper.TABLE_NAME,
                    null, null, null, null,
                    null, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    LocalKey doorKey = new LocalKey();
                    doorKey.setId(cursor.getString(cursor.getColumnIndex(DBHelper.KEY_ID)));
                    doorKey.setMac(cursor.getString(cursor.getColumnIndex(DBHelper.MAC)));
                    doorKey.setCipherId(cursor.getString(cursor.getColumnIndex(DBHelper.CIPHER_ID)));
                    doorKey.setAeskey(cursor.getString(cursor.getColumnIndex(DBHelper.AESKEY)));
                    doorKey.setRssi(cursor.getInt(cursor.getColumnIndex(DBHelper.RSSI)));
                    doorKey.setName(cursor.getString(cursor.getColumnIndex(DBHelper.NAME)));
                    doorKey.setCreatedAt(cursor.getLong(cursor.getColumnIndex(DBHelper.CREATED_AT)));
                    doorKey.setValidBegin(cursor.getLong(cursor.getColumnIndex(DBHelper.VALID_BEGIN)));
                    doorKey.setValidEnd(cursor.getLong(cursor.getColumnIndex(DBHelper.VALID_END)));
                    doorKey.setModel(cursor.getString(cursor.getColumnIndex(DBHelper.MODEL)));
                    doorKey.setDeviceType(cursor.getString(cursor.getColumnIndex(DBHelper.DEVICE_TYPE)));
                    resultList.add(doorKey);
                }

            } catch (Exception e) {
                // If reading a row throws, the keys already built are returned and the finally
                // block still closes the cursor.
                return resultList;
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return resultList;
    }

    @Override
    public LocalKey getLocalKeyByMac(String mac) {
        Cursor cursor;
        String where = DBHelper.MAC + " = ? ";
        LocalKey doorKey = null;
        String[] whereValue = {String.valueOf(mac.replaceAll(":", ""))};
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(DBHelper.TABLE_NAME,
                    null, where, whereValue,
                    null, null, null);
        }else {
            cursor = NBSSQLiteInstrumentation.query(db, DBHelper.TABLE_NAME,
                    null, where, whereValue,
                    null, null, null);
        }

        try {
            if (cursor.moveToFirst()) {
                // only handed out once every column has been read
                LocalKey localKey = new LocalKey();
                localKey.setId(cursor.getString(cursor.getColumnIndex(DBHelper.KEY_ID)));
                localKey.setMac(cursor.getString(cursor.getColumnIndex(DBHelper.MAC)));
                localKey.setCipherId(cursor.getString(cursor.getColumnIndex(DBHelper.CIPHER_ID)));
                localKey.setAeskey(cursor.getString(cursor.getColumnIndex(DBHelper.AESKEY)));
                localKey.setRssi(cursor.getInt(cursor.getColumnIndex(DBHelper.RSSI)));
                localKey.setName(cursor.getString(cursor.getColumnIndex(DBHelper.NAME)));
                localKey.setCreatedAt(cursor.getLong(cursor.getColumnIndex(DBHelper.CREATED_AT)));
                localKey.setValidBegin(cursor.getLong(cursor.getColumnIndex(DBHelper.VALID_BEGIN)));
                localKey.setValidEnd(cursor.getLong(cursor.getColumnIndex(DBHelper.VALID_END)));
                localKey.setModel(cursor.getString(cursor.getColumnIndex(DBHelper.MODEL)));
                localKey.setDeviceType(cursor.getString(cursor.getColumnIndex(DBHelper.DEVICE_TYPE)));
                doorKey = localKey;
            }
        } catch (Exception e) {
            // If reading any column throws, doorKey has not been assigned yet, so the result is
            // null rather than a half-filled key.
            return doorKey;
        } finally {
            cursor.close();
        }

        return doorKey;
    }

    @Override
    public boolean isContainByMac(String mac) {
        Cursor cursor;
        String where = DBHelper.MAC + " = ? ";
        String[] whereValue = {mac.replaceAll(":", "")};
        boolean isContain = false;
        if(!(db instanceof SQLiteDatabase)){
            cursor = db.query(DBHelper.TABLE_NAME,
                    null, where, whereValue,
                    null, null, DBHelper.ID + " desc");
        }else {
            cursor = NBSSQLiteInstrumentation.query(db, DBHelper.TABLE_NAME,
                    null, where, whereValue,
                    null, null, DBHelper.ID + " desc");
        }

        if (cursor != null && cursor.moveToFirst()) {
            isContain = true;
        }
        if (cursor != null) {
            cursor.close();
        }

        return isContain;
    }

    @Override
    public void deleteAll() {
        String sql = "DELETE FROM " + DBHelper.TABLE_NAME;
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    public long replace(LocalKey doorKey) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.KEY_ID, doorKey.getId());
        values.put(DBHelper.MAC, doorKey.getMac());
        values.put(DBHelper.CIPHER_ID, doorKey.getCipherId());
        values.put(DBHelper.AESKEY, doorKey.getAeskey());
        // An rssi of 0 is stored as -55; any other value, negatives included, is kept as it is.
        if (doorKey.getRssi() == 0) {
            values.put(DBHelper.RSSI, -55);
        } else {
            values.put(DBHelper.RSSI, doorKey.getRssi());
        }
        values.put(DBHelper.NAME, doorKey.getName());
        values.put(DBHelper.CREATED_AT, doorKey.getCreatedAt());
        values.put(DBHelper.VALID_BEGIN, doorKey.getValidBegin());
        values.put(DBHelper.VALID_END, doorKey.getValidEnd());
        values.put(DBHelper.MODEL, doorKey.getModel());
        values.put(DBHelper.DEVICE_TYPE, doorKey.getDeviceType());
        if(!(db instanceof SQLiteDatabase)){
            return db.replace(DBHelper.TABLE_NAME, null, values);
        }else {
            return NBSSQLiteInstrumentation.replace(db, DBHelper.TABLE_NAME, null, values);
        }
    }
}
