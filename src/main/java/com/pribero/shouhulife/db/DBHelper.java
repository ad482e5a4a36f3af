/*
 * Creates and versions the local SQLite file holding two tables, message and record, each with a
 * composite index on (uid, oid) for the per-conversation lookups done by MessageDao and RecordDao.
 * Both DAOs get the helper through getInstance, which caches one helper per Context object.
 * SQLiteOpenHelper opens or creates the file only when a DAO first asks for a readable or writable
 * database.
 */
package com.pribero.shouhulife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地消息库：message 聊天消息，record 会话列表
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "woqu_message.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade here
     * drops both tables.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_MESSAGE = "message";
    public static final String TABLE_RECORD = "record";

    private static DBHelper instance;
    /**
     * Kept only so getInstance can tell whether a later call passed the same Context object.
     */
    private final Context context;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * 同一个应用共用一个连接
     */
    public static synchronized DBHelper getInstance(Context context) {
        // The comparison is by reference. Any different Context object, even one for the same app,
        // builds a fresh helper and replaces the cached one.
        if (instance == null || instance.context != context) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uid INTEGER, form INTEGER, oid INTEGER, head TEXT, nick TEXT,"
                + "type INTEGER, body TEXT, chattype INTEGER, messageid INTEGER,"
                + "voiceduration INTEGER, issend INTEGER, msgtime TEXT, filepath TEXT,"
                + "isread INTEGER, privatestatus INTEGER, redpacketid INTEGER,"
                + "redpacketstatus INTEGER, redpacketcost INTEGER, videoimgpath TEXT,"
                + "videolocalpath TEXT, msgcoinnum INTEGER)");
        // Every DAO filter starts with uid and usually adds oid, which this index serves. The
        // index is not unique, so it does not stop duplicate rows.
        db.execSQL("CREATE INDEX message_uid_oid ON " + TABLE_MESSAGE + " (uid, oid)");
        db.execSQL("CREATE TABLE " + TABLE_RECORD + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "recordtype INTEGER, uid INTEGER, oid INTEGER, calltime TEXT, newmsg TEXT,"
                + "nick TEXT, head TEXT, near INTEGER, remark TEXT)");
        db.execSQL("CREATE INDEX record_uid_oid ON " + TABLE_RECORD + " (uid, oid)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored messages and conversation rows, then rebuilds the
        // empty schema through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD);
        onCreate(db);
    }
}
