/*
 * Keeps one conversation-list row per (uid, oid) in the record table. addMessage writes it as an
 * update-or-insert, and getAllMessageByUid reads rows back into Recordbean objects. It shares the
 * DBHelper and the same per-Context singleton pattern as MessageDao, with each public method
 * synchronized on the instance. Deleting record rows never touches the message table.
 */
package com.pribero.shouhulife.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.helper.BaseApplicasion;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表表，每个(uid, oid)一条：最新消息、时间、对方昵称头像
 */
public class RecordDao {
    private static final String TABLE = DBHelper.TABLE_RECORD;
    private static RecordDao instance;
    private final Context context;
    private final DBHelper helper;

    private RecordDao(Context context) {
        this.context = context;
        helper = DBHelper.getInstance(context);
    }

    public static synchronized RecordDao getInstance() {
        Context app = BaseApplicasion.getInstance();
        // A different Context object from BaseApplicasion.getInstance() rebuilds the DAO, and
        // DBHelper.getInstance supplies the helper for that Context.
        if (instance == null || instance.context != app) {
            instance = new RecordDao(app);
        }
        return instance;
    }

    /**
     * 新增会话，已有(uid, oid)时更新
     */
    public synchronized void addMessage(Recordbean bean) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("recordtype", bean.getRecordType());
        values.put("uid", bean.getUid());
        values.put("oid", bean.getOid());
        values.put("calltime", bean.getCallTime());
        values.put("newmsg", bean.getNewmsg());
        values.put("nick", bean.getNick());
        values.put("head", bean.getHead());
        values.put("near", bean.getNear());
        // remark is written only when set. An update then keeps the stored remark, and an insert
        // leaves the column NULL.
        if (bean.getRemark() != null) values.put("remark", bean.getRemark());
        String[] args = {"" + bean.getUid(), "" + bean.getOid()};
        // The (uid, oid) index is not unique, so this update-first step is what keeps a single row
        // per pair. The insert's return value is ignored.
        if (db.update(TABLE, values, "uid=? AND oid=?", args) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    public synchronized boolean exsits(int oid, int uid) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id"}, "uid=? AND oid=?",
                new String[]{"" + uid, "" + oid}, null, null, null)) {
            // True when at least one row matches. The parameters arrive as (oid, uid) but bind in
            // uid, oid order.
            return cursor.moveToFirst();
        }
    }

    public synchronized void deleteMsg(Recordbean bean) {
        deleteMsg(bean.getUid(), bean.getOid());
    }

    public synchronized void deleteMsg(int uid, int oid) {
        helper.getWritableDatabase().delete(TABLE, "uid=? AND oid=?", new String[]{"" + uid, "" + oid});
    }

    public synchronized void deleteAllMsg(int uid) {
        helper.getWritableDatabase().delete(TABLE, "uid=?", new String[]{"" + uid});
    }

    public synchronized List<Recordbean> getAllMessageByUid(int uid) {
        List<Recordbean> list = new ArrayList<>();
        // calltime is TEXT, so DESC sorts by string comparison, where "9" ranks above "10". The
        // list follows time order only if the stored strings sort that way.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "uid=?", new String[]{"" + uid},
                null, null, "calltime DESC")) {
            while (c.moveToNext()) {
                Recordbean bean = new Recordbean(c.getInt(c.getColumnIndexOrThrow("recordtype")),
                        c.getInt(c.getColumnIndexOrThrow("uid")),
                        c.getInt(c.getColumnIndexOrThrow("oid")),
                        c.getString(c.getColumnIndexOrThrow("calltime")),
                        c.getString(c.getColumnIndexOrThrow("newmsg")),
                        c.getString(c.getColumnIndexOrThrow("nick")),
                        c.getString(c.getColumnIndexOrThrow("head")),
                        c.getInt(c.getColumnIndexOrThrow("near")));
                // remark is not a constructor argument, so it is set after construction.
                bean.setRemark(c.getString(c.getColumnIndexOrThrow("remark")));
                list.add(bean);
            }
        }
        return list;
    }
}
