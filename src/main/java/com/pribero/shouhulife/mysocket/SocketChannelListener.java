package com.pribero.shouhulife.mysocket;

/**
 * IM socket的事件通知监听。
 */

public interface SocketChannelListener {

    /**
     * socket连接建立成功
     */
    void onConnect();
    /**
     * socket断开连接成功
     */
    void onDisconnect();

    /**
     *  重新登录
     */
    void onReLogin();

    /**
     *  返回接收消息
     * @param result 返回消息
     */
    void onResultMsg(String result);


}
