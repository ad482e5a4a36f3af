/*
 * Creates the RTM client with the app ID read from string resources and forwards every client
 * event, unchanged and in registration order, to each registered RtmClientListener. Callers must
 * run init before getRtmClient returns a client. Listeners can be added at any time, and a
 * listener added later receives only the events that arrive after it joined. A failed creation is
 * only logged, so the client stays null and no event is ever forwarded.
 */
package com.pribero.shouhulife.agora;

import android.content.Context;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

/**
 * 声网RTM客户端，应用内唯一；客户端事件分发给所有注册的监听
 */
public class ChatManager {
    /**
     * Kept for init, which reads the app ID from resources and passes the context on to
     * RtmClient.createInstance.
     */
    private final Context mContext;
    /**
     * Null until init succeeds; each successful init replaces it with a new instance.
     */
    private RtmClient mRtmClient;
    /**
     * Copy-on-write, so a listener can register or unregister itself from inside a callback: each
     * dispatch loop walks a snapshot taken when the loop began, and such a change shows from the
     * next event.
     */
    private final List<RtmClientListener> mListenerList = new CopyOnWriteArrayList<>();

    public ChatManager(Context context) {
        mContext = context;
    }

    public void init() {
        String appID = mContext.getString(R.string.agora_app_id);
        try {
            // This anonymous listener is the only one handed to the SDK, and each override below
            // loops over mListenerList, so a callback added to RtmClientListener needs its own
            // matching loop here.
            mRtmClient = RtmClient.createInstance(mContext, appID, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // Only connection-state changes are logged, with the raw state and reason
                    // codes, before they are passed on.
                    LogUtil.d("agora", "onConnectionStateChanged " + state + " " + reason);
                    for (RtmClientListener listener : mListenerList) {
                        listener.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onMessageReceived(rtmMessage, peerId);
                    }
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
                    }
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onFileMessageReceivedFromPeer(rtmFileMessage, peerId);
                    }
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onMediaUploadingProgress(progress, requestId);
                    }
                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onMediaDownloadingProgress(progress, requestId);
                    }
                }

                @Override
                public void onTokenExpired() {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onTokenExpired();
                    }
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onPeersOnlineStatusChanged(status);
                    }
                }
            });
        } catch (Exception e) {
            // Creation errors are swallowed after logging; callers see the failure only as
            // getRtmClient returning null.
            LogUtil.e("agora", "RTM初始化失败 " + e);
        }
    }

    /**
     * Returns null before init has run or after a failed init.
     */
    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public void registerListener(RtmClientListener listener) {
        // Null and already-registered listeners are ignored, so each listener gets every event
        // once; contains compares with equals.
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void unregisterListener(RtmClientListener listener) {
        // Removing a listener that was never registered does nothing.
        mListenerList.remove(listener);
    }
}
