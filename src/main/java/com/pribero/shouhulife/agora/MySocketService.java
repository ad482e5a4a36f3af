/*
 * Keeps one signalling socket per service and fans its traffic out to listeners. lianJie opens a
 * MySocketC on the configured host:port, and MySocketC reports back through onConnect,
 * onDisconnect, onReLogin and onResultMsg. Each incoming JSON text is parsed for its type and
 * handed to the listeners kept under that type and under -1. login(0) sends the credentials stored
 * by setData, so setData has to come first. login(1) sends a heartbeat and counts the ones left
 * unanswered, and setLoginOk resets that count. The flags connected, login and logining are shared
 * between callers and the socket callbacks.
 */
package com.pribero.shouhulife.agora;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.mysocket.MsgType;
import com.pribero.shouhulife.mysocket.MySocketC;
import com.pribero.shouhulife.mysocket.SocketChannelListener;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信令通道：通过MySocketC连接BaseApplicasion.WEBRTC_IP（host:port），
 * 收到的消息按type分发给注册的监听，type为-1的监听收到全部消息
 */
public class MySocketService extends Service implements SocketChannelListener {
    /**
     * 心跳连续这么多次没有回应时要求重新登录
     */
    private static final int MAX_NO_REPLY = 3;

    /**
     * Becomes true in onDestroy, after which the socket is gone and the listeners are cleared.
     */
    public boolean isFinish = false;
    private final MessageBinder binder = new MessageBinder();
    /**
     * Listeners by message type; key -1 also receives the disconnect and re-login events. Every
     * access synchronizes on this map.
     */
    private final Map<Integer, List<MessageListener>> listeners = new HashMap<>();
    private MySocketC socket;
    /**
     * Set by onConnect and cleared by onDisconnect and onDestroy; while false, sendMessage drops
     * messages.
     */
    private boolean connected = false;
    private boolean login = false;
    /**
     * Blocks a second login(0) until setLoginOk, setLogin(false) or onDisconnect clears it.
     */
    private boolean logining = false;
    /**
     * Heartbeats sent since the last setLoginOk, compared with MAX_NO_REPLY in login(1).
     */
    private int noReply = 0;

    private int uid;
    private String account;
    private String password;
    private String deviceId;

    public interface MessageListener {
        void onResult(String data, int code);

        void onMessage(String data);

        void onDisconnect();

        void onReLogin();
    }

    public class MessageBinder extends Binder {
        public MySocketService getService() {
            return MySocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinish = true;
        login = false;
        if (socket != null) {
            socket.disConn();
        }
        connected = false;
        socket = null;
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * 连接服务器，已连接时不再重复
     */
    public synchronized void lianJie() {
        // Returns only when a socket exists and is connected; a socket that is still connecting is
        // replaced by a new MySocketC.
        if (socket != null && connected) return;
        String host = BaseApplicasion.WEBRTC_IP;
        try {
            // Splits at the last colon, so "host:9000" gives "host" and 9000. With no colon, or a
            // colon only at index 0, the whole string is used with port 80.
            int index = host.lastIndexOf(':');
            String ip = index > 0 ? host.substring(0, index) : host;
            int port = index > 0 ? Integer.parseInt(host.substring(index + 1)) : 80;
            socket = new MySocketC(this);
            socket.initSocket(ip, port);
        } catch (Exception e) {
            // A non-numeric port or a null host ends up here.
            LogUtil.e("socket=== 连接失败 " + host + " " + e);
            // Left null so sendMessage refuses and the next lianJie tries again.
            socket = null;
        }
    }

    public void setData(int uid, String account, String password, String deviceId) {
        this.uid = uid;
        this.account = account;
        this.password = password;
        this.deviceId = deviceId;
    }

    /**
     * @param type 0登录 1心跳
     */
    public void login(int type) {
        try {
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            if (type == 0) {
                // Repeated login(0) calls send nothing until the logining flag is cleared.
                if (logining) return;
                logining = true;
                data.put("account", account);
                data.put("password", password);
                data.put("deviceId", deviceId);
                sendMessage(buildMessage(MsgType.T_LOGIN.getType(), data.toString()));
            } else {
                // Pre-increment: from 0, calls one to three send heartbeats. The fourth makes
                // noReply 4 > 3, resets it and reports a re-login instead of sending.
                if (++noReply > MAX_NO_REPLY) {
                    noReply = 0;
                    login = false;
                    dispatchReLogin();
                    return;
                }
                sendMessage(buildMessage(MsgType.T_LOGIN_XT.getType(), data.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器有回应：登录成功或心跳正常
     */
    public void setLoginOk() {
        logining = false;
        noReply = 0;
        // A reply that arrives after the connection dropped does not mark the service logged in.
        login = connected;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
        // Also releases the logining guard so the next login(0) can send again.
        if (!login) logining = false;
    }

    public void sendMessage(String message) {
        if (socket == null || !connected) {
            LogUtil.e("socket=== 未连接，消息未发送");
            return;
        }
        // Nothing is queued; a message refused above is lost.
        socket.pushMsg(message);
    }

    public void registerMessageType(int type, MessageListener listener) {
        synchronized (listeners) {
            List<MessageListener> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(type, list);
            }
            // A duplicate under the same type is ignored. A listener kept under both -1 and a type
            // is called twice for that type.
            if (!list.contains(listener)) list.add(listener);
        }
    }

    public void unRegisterMessageType(int type, MessageListener listener) {
        synchronized (listeners) {
            List<MessageListener> list = listeners.get(type);
            // Leaves an empty list in the map when the last listener goes.
            if (list != null) list.remove(listener);
        }
    }

    private String buildMessage(int type, String data) throws Exception {
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("from", "" + uid);
        object.put("to", "0");
        // A fresh id from Tools for each message; "st" is the send time in milliseconds.
        object.put("id", Tools.getMsgIdNew());
        object.put("data", data);
        object.put("st", System.currentTimeMillis());
        return object.toString();
    }

    private List<MessageListener> getListeners(int type) {
        // Copied under the lock, so listeners run outside it and may register or unregister during
        // dispatch.
        List<MessageListener> result = new ArrayList<>();
        synchronized (listeners) {
            List<MessageListener> all = listeners.get(-1);
            if (all != null) result.addAll(all);
            // Keeps the -1 list from being added twice when -1 itself is asked for.
            if (type != -1) {
                List<MessageListener> list = listeners.get(type);
                if (list != null) result.addAll(list);
            }
        }
        return result;
    }

    private void dispatchReLogin() {
        List<MessageListener> list = getListeners(-1);
        if (list.isEmpty()) return;
        // Runs on a new thread, one per dispatch, so listeners are called in registration order
        // away from the caller's thread.
        new Thread(() -> {
            for (MessageListener listener : list) {
                listener.onReLogin();
            }
        }).start();
    }

    @Override
    public void onConnect() {
        connected = true;
        try {
            JSONObject object = new JSONObject();
            object.put("type", MsgType.T_RESULT.getType());
            object.put("data", "connected");
            // Sends "connected" through the normal path as a T_RESULT with no code, so listeners
            // see onResult("connected", 0).
            onResultMsg(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect() {
        connected = false;
        login = false;
        logining = false;
        // Only -1 listeners are told, on the thread that called onDisconnect.
        for (MessageListener listener : getListeners(-1)) {
            listener.onDisconnect();
        }
    }

    @Override
    public void onReLogin() {
        login = false;
        dispatchReLogin();
    }

    @Override
    public void onResultMsg(String result) {
        // A message without a type keeps -1 and reaches only the -1 listeners.
        int type = -1;
        int code = 0;
        String data = "";
        try {
            JSONObject object = new JSONObject(result);
            type = object.optInt("type", -1);
            code = object.optInt("code", 0);
            // optString gives "" when data is missing and the JSON text when data is a nested
            // object.
            data = object.optString("data");
        } catch (Exception e) {
            LogUtil.e("socket=== 消息格式错误 " + result);
            return;
        }
        for (MessageListener listener : getListeners(type)) {
            // T_RESULT messages get onResult and then onMessage with the raw text; other types get
            // only onMessage.
            if (type == MsgType.T_RESULT.getType()) {
                listener.onResult(data, code);
            }
            listener.onMessage(result);
        }
    }
}
