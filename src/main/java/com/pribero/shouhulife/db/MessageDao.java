/*
 * Reads and writes chat messages in the message table, turning rows into MyMessagebean objects
 * through query and beans into rows through toValues. Both methods must name the same columns that
 * DBHelper.onCreate creates. Every public method is synchronized on the shared instance and goes
 * through the cached DBHelper. Selection arguments are built as strings, and SQLite applies the
 * INTEGER column affinity when comparing, so "5" matches a stored 5. Parameter order varies: some
 * methods take (oid, uid), others (uid, oid).
 */
package com.pribero.shouhulife.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.helper.BaseApplicasion;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息表。uid为本机用户，oid为会话对方，(uid, oid, messageID)唯一
 */
public class MessageDao {
    private static final String TABLE = DBHelper.TABLE_MESSAGE;
    /**
     * 本地插入的收费提示
     */
    private static final int CHAT_TYPE_TIPS = 999;
    /**
     * 收到礼物
     */
    private static final int CHAT_TYPE_GIFT = 14;
    private static MessageDao instance;
    /**
     * Held so getInstance can detect by reference that the application Context has changed, and
     * rebuild.
     */
    private final Context context;
    private final DBHelper helper;

    private MessageDao(Context context) {
        this.context = context;
        helper = DBHelper.getInstance(context);
    }

    public static synchronized MessageDao getInstance() {
        Context app = BaseApplicasion.getInstance();
        // BaseApplicasion.getInstance() is read on every call. If it returns a different object
        // than before, a new DAO replaces the cached one, and DBHelper.getInstance supplies a new
        // helper along with it.
        if (instance == null || instance.context != app) {
            instance = new MessageDao(app);
        }
        return instance;
    }

    /**
     * 新增消息，同一条消息（uid, oid, messageID相同）则更新
     */
    public synchronized boolean addMessage(MyMessagebean bean) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = toValues(bean);
        // Placeholders are filled in order, so this array must stay uid, oid, messageID to match
        // the where clause.
        String[] args = {"" + bean.getUid(), "" + bean.getOid(), "" + bean.getMessageID()};
        // The table has no unique constraint, so this update-first step is what keeps one row per
        // (uid, oid, messageID). For example, uid 5, oid 9, messageID 100 inserts on the first
        // call; a second call updates that row in place and returns true without inserting. If
        // duplicates already exist, every matching row is overwritten.
        int rows = db.update(TABLE, values, "uid=? AND oid=? AND messageid=?", args);
        if (rows > 0) return true;
        // SQLiteDatabase.insert returns -1 on failure, so false means the row was not stored.
        return db.insert(TABLE, null, values) != -1;
    }

    /**
     * 会话消息
     *
     * @param asc true按时间从早到晚
     */
    public synchronized List<MyMessagebean> getMessageList(int oid, int uid, boolean asc) {
        // Rows sharing a messageid fall back to _id, which is insertion order, so their sequence
        // stays stable. Descending order reverses both keys.
        String order = asc ? "messageid ASC, _id ASC" : "messageid DESC, _id DESC";
        return query("uid=? AND oid=?", new String[]{"" + uid, "" + oid}, order);
    }

    /**
     * 会话中未读的收到礼物消息，用于播放礼物动画
     */
    public synchronized List<MyMessagebean> getGiftMessage(int oid, int uid) {
        // Only rows still at isread=0 appear here. Once readAllmsg marks the conversation, the
        // same gifts are no longer returned.
        return query("uid=? AND oid=? AND chattype=? AND isread=0",
                new String[]{"" + uid, "" + oid, "" + CHAT_TYPE_GIFT}, "messageid ASC, _id ASC");
    }

    public synchronized List<MyMessagebean> getbeanByMessageID(long messageID) {
        // Not limited to one conversation: every row with this messageid, for any uid or oid, is
        // returned, possibly more than one.
        return query("messageid=?", new String[]{"" + messageID}, "_id ASC");
    }

    /**
     * 红包、私密照片/视频消息
     */
    public synchronized List<MyMessagebean> getPrivateMessage(int redpacketId, int uid) {
        // Keyed only by redpacketid and uid, so matching rows from any conversation are returned.
        return query("redpacketid=? AND uid=?", new String[]{"" + redpacketId, "" + uid}, "_id ASC");
    }

    public synchronized void readAllmsg(int oid, int uid) {
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        // Only unread rows of this one conversation change. Other conversations keep their unread
        // state.
        helper.getWritableDatabase().update(TABLE, values, "uid=? AND oid=? AND isread=0", new String[]{"" + uid, "" + oid});
    }

    /**
     * 全部未读消息数
     */
    public synchronized int getNotReadMsgCount(int uid) {
        // Counts unread rows across every conversation of this user. The two-argument overload
        // narrows the count to one oid.
        return count("uid=? AND isread=0", new String[]{"" + uid});
    }

    public synchronized int getNotReadMsgCount(int oid, int uid) {
        return count("uid=? AND oid=? AND isread=0", new String[]{"" + uid, "" + oid});
    }

    /**
     * Unlike getMessageList and getGiftMessage, this method takes uid first, then oid.
     */
    public synchronized int getMessageCount(int uid, int oid) {
        return count("uid=? AND oid=?", new String[]{"" + uid, "" + oid});
    }

    public synchronized void updateMyMessageByMessageID(long messageID, String msgtime, int issendSucess) {
        ContentValues values = new ContentValues();
        values.put("msgtime", msgtime);
        values.put("issend", issendSucess);
        // Matches messageid alone, so any row in any conversation with this id gets the new time
        // and send state.
        helper.getWritableDatabase().update(TABLE, values, "messageid=?", new String[]{"" + messageID});
    }

    /**
     * 红包被领取、私密内容被解锁
     */
    public synchronized void updateMyMessageByRedPacketId(int redpacketId, int uid) {
        ContentValues values = new ContentValues();
        values.put("privatestatus", 2);
        values.put("redpacketstatus", 2);
        // Both status columns are set to 2 together, for every row of this uid with the given
        // redpacketid, regardless of oid.
        helper.getWritableDatabase().update(TABLE, values, "redpacketid=? AND uid=?", new String[]{"" + redpacketId, "" + uid});
    }

    public synchronized boolean deleteByMessageID(long messageID) {
        // Returns true when at least one row, in any conversation, carried this messageid.
        return helper.getWritableDatabase().delete(TABLE, "messageid=?", new String[]{"" + messageID}) > 0;
    }

    public synchronized void deleteByMessageID(int uid, int oid, long messageID) {
        helper.getWritableDatabase().delete(TABLE, "uid=? AND oid=? AND messageid=?",
                new String[]{"" + uid, "" + oid, "" + messageID});
    }

    public synchronized void deleteByUid(int uid) {
        // Removes this user's messages in every conversation. Rows in the record table are
        // separate and stay.
        helper.getWritableDatabase().delete(TABLE, "uid=?", new String[]{"" + uid});
    }

    public synchronized void deleteByUid(int uid, int oid) {
        helper.getWritableDatabase().delete(TABLE, "uid=? AND oid=?", new String[]{"" + uid, "" + oid});
    }

    /**
     * 删除本地插入的收费提示
     */
    public synchronized void clearTips() {
        helper.getWritableDatabase().delete(TABLE, "chattype=?", new String[]{"" + CHAT_TYPE_TIPS});
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
     * Try-with-resources closes the cursor even if reading throws.
     */
    private int count(String selection, String[] args) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"COUNT(*)"}, selection, args,
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Shared reader for every list method. A null projection selects all columns, and
     * getColumnIndexOrThrow throws IllegalArgumentException if any name used here is missing from
     * the table. An empty result gives an empty list, never null. _id is not copied into the bean.
     */
    private List<MyMessagebean> query(String selection, String[] args, String order) {
        List<MyMessagebean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, order)) {
            while (c.moveToNext()) {
                MyMessagebean bean = new MyMessagebean();
                bean.setUid(c.getInt(c.getColumnIndexOrThrow("uid")));
                bean.setForm(c.getInt(c.getColumnIndexOrThrow("form")));
                bean.setOid(c.getInt(c.getColumnIndexOrThrow("oid")));
                bean.setHead(c.getString(c.getColumnIndexOrThrow("head")));
                bean.setNick(c.getString(c.getColumnIndexOrThrow("nick")));
                bean.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                bean.setBody(c.getString(c.getColumnIndexOrThrow("body")));
                bean.setChatType(c.getInt(c.getColumnIndexOrThrow("chattype")));
                bean.setMessageID(c.getLong(c.getColumnIndexOrThrow("messageid")));
                bean.setVoiceDuration(c.getInt(c.getColumnIndexOrThrow("voiceduration")));
                bean.setIssendSucess(c.getInt(c.getColumnIndexOrThrow("issend")));
                bean.setMsgtime(c.getString(c.getColumnIndexOrThrow("msgtime")));
                bean.setFilePath(c.getString(c.getColumnIndexOrThrow("filepath")));
                // Stored as 0 or 1; any value other than 1 reads back as unread.
                bean.setRead(c.getInt(c.getColumnIndexOrThrow("isread")) == 1);
                bean.setPrivateStatus(c.getInt(c.getColumnIndexOrThrow("privatestatus")));
                bean.setRedpacketId(c.getInt(c.getColumnIndexOrThrow("redpacketid")));
                bean.setRedpacketStatus(c.getInt(c.getColumnIndexOrThrow("redpacketstatus")));
                bean.setRedpacketCost(c.getInt(c.getColumnIndexOrThrow("redpacketcost")));
                bean.setVideoImgPath(c.getString(c.getColumnIndexOrThrow("videoimgpath")));
                bean.setVideoLocalPath(c.getString(c.getColumnIndexOrThrow("videolocalpath")));
                bean.setMsgCoinNum(c.getInt(c.getColumnIndexOrThrow("msgcoinnum")));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Leaves out _id, so insert lets AUTOINCREMENT assign it and the update in addMessage keeps
     * the existing _id. Every other column is written, so an update replaces all stored fields,
     * including paths and statuses, with the bean's values.
     */
    private ContentValues toValues(MyMessagebean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", bean.getUid());
        values.put("form", bean.getForm());
        values.put("oid", bean.getOid());
        values.put("head", bean.getHead());
        values.put("nick", bean.getNick());
        values.put("type", bean.getType());
        values.put("body", bean.getBody());
        values.put("chattype", bean.getChatType());
        values.put("messageid", bean.getMessageID());
        values.put("voiceduration", bean.getVoiceDuration());
        values.put("issend", bean.getIssendSucess());
        values.put("msgtime", bean.getMsgtime());
        values.put("filepath", bean.getFilePath());
        values.put("isread", bean.isRead() ? 1 : 0);
        values.put("privatestatus", bean.getPrivateStatus());
        values.put("redpacketid", bean.getRedpacketId());
        values.put("redpacketstatus", bean.getRedpacketStatus());
        values.put("redpacketcost", bean.getRedpacketCost());
        values.put("videoimgpath", bean.getVideoImgPath());
        values.put("videolocalpath", bean.getVideoLocalPath());
        values.put("msgcoinnum", bean.getMsgCoinNum());
        return values;
    }
}
