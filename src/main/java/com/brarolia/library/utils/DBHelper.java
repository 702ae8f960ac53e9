/*
 * Opens and versions the SQLite file that holds the "keys" table of stored lock keys, one row per
 * key with its identifiers, MAC, cipher and AES key fields, signal strength, name, validity
 * window, model and device type. On a fresh install onCreate builds the whole current schema.
 * onUpgrade brings an older table up to version 2 by adding columns to it. DoorKeyImpl builds its
 * ContentValues, where clauses and cursor reads from the public column-name constants, so renaming
 * one changes the stored schema and every query together.
 */
package com.brarolia.library.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@SuppressWarnings("unused")
@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {

    //数据库名
    private static final String DB_NAME = "lekai_open.db";

    //表名
    public static final String TABLE_NAME = "keys";

    //数据库版本号
    public static final int VERSION = 2;

    /**
     * Autoincrement row key that SQLite assigns because DoorKeyImpl never writes it;
     * isContainByMac orders by it.
     */
    public static final String ID = "id";

    /**
     * Holds LocalKey.getId() as text and is separate from the row key above.
     */
    public static final String KEY_ID = "key_id";

    /**
     * DoorKeyImpl matches on this column for lookups, deletes and updates; delete,
     * getLocalKeyByMac and isContainByMac strip colons from their argument first, so a row only
     * matches them if its MAC was stored without colons.
     */
    public static final String MAC = "mac";

    public static final String CIPHER_ID = "cipher_id";

    public static final String AESKEY = "aeskey";

    /**
     * Stored as INTEGER; DoorKeyImpl.replace writes -55 here when the key's own value is 0.
     */
    public static final String RSSI = "rssi";

    public static final String NAME = "name";

    //数据创建时间
    public static final String CREATED_AT = "created_at";

    //数据开始时间
    public static final String VALID_BEGIN = "valid_begin";

    //数据截至时间
    public static final String VALID_END = "valid_end";

    //门锁型号
    public static final String MODEL = "model";

    //设备类型
    public static final String DEVICE_TYPE = "device_type";

    /**
     * Only names the file and version; SQLiteOpenHelper opens the file and calls onCreate or
     * onUpgrade later, on the first getWritableDatabase or getReadableDatabase.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // LONG is not a SQLite storage class, so under SQLite's affinity rules the three time
        // columns get NUMERIC affinity; DEFAULT 0 fills them when an insert leaves them out.
        final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_ID + " TEXT," +
                MAC + " TEXT," +
                CIPHER_ID + " TEXT," +
                AESKEY + " TEXT," +
                RSSI + " INTEGER," +
                NAME + " TEXT," +
                CREATED_AT + " LONG DEFAULT 0," +
                VALID_BEGIN + " LONG DEFAULT 0," +
                VALID_END + " LONG DEFAULT 0," +
                MODEL + " TEXT," +
                DEVICE_TYPE + " TEXT)";

        // Any non-null database passes the instanceof test, so the statement runs through
        // NBSSQLiteInstrumentation.execSQL.
        if(!(sqLiteDatabase instanceof SQLiteDatabase)){
            sqLiteDatabase.execSQL(CREATE_TABLE);
        }else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only an upgrade whose target is version 2 changes anything; for any other target the
        // schema is left as it was.
        if(newVersion==2){
            // Adds, one statement each, the six columns that onCreate also declares. Each ALTER
            // fails if its column already exists, so this relies on the old table lacking all six.
            // Existing rows get NULL in the new text columns and 0 in the LONG ones.
            // SQLiteOpenHelper runs onUpgrade in one transaction, so a failure rolls back every
            // column added and leaves the stored version unchanged.
            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + NAME + " TEXT");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + NAME + " TEXT");
            }

            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + CREATED_AT + " LONG DEFAULT 0");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + CREATED_AT + " LONG DEFAULT 0");
            }

            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + VALID_BEGIN + " LONG DEFAULT 0");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + VALID_BEGIN + " LONG DEFAULT 0");
            }

            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + VALID_END + " LONG DEFAULT 0");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + VALID_END + " LONG DEFAULT 0");
            }

            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + MODEL + " TEXT");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + MODEL + " TEXT");
            }

            if(!(sqLiteDatabase instanceof SQLiteDatabase)){
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + DEVICE_TYPE + " TEXT");
            }else {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE " + TABLE_NAME + " ADD " + DEVICE_TYPE + " TEXT");
            }
        }
    }
}
