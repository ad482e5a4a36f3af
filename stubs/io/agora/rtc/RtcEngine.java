// Stand-in for Agora RTC's RtcEngine: no media; engines in one JVM share a channel registry and see each other join and leave.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK, which allows one engine, any number may exist here.
 */
public class RtcEngine {
    private static final int PROFILE_LIVE_BROADCASTING = 1;
    private static final int ROLE_BROADCASTER = 1;
    private static final int ROLE_AUDIENCE = 2;
    private static final int USER_OFFLINE_QUIT = 0;
    private static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;

    /** Channel name to the engines in it, for every engine of this JVM. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static int nextUid = 100000;

    private final IRtcEngineEventHandler handler;
    private int profile;
    private int role = ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private IVideoSource videoSource;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * context and appId are ignored; the SDK needs a valid App ID.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngine engine = new RtcEngine(handler);
        synchronized (CHANNELS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** Releases the engines that have left their channel. */
    public static void destroy() {
        // Only engines out of a channel are released; the SDK's destroy releases its engine
        // outright.
        synchronized (CHANNELS) {
            for (RtcEngine engine : new ArrayList<>(ENGINES)) {
                if (engine.channel == null) {
                    ENGINES.remove(engine);
                    if (engine.videoSource != null) {
                        engine.videoSource.onDispose();
                        engine.videoSource = null;
                    }
                }
            }
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        this.profile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        synchronized (CHANNELS) {
            int oldRole = this.role;
            boolean wasSeen = isSeen();
            this.role = role;
            if (channel == null || oldRole == role) {
                return 0;
            }
            final String ch = channel;
            post(this, ch, () -> handler.onClientRoleChanged(oldRole, role));
            if (wasSeen != isSeen()) {
                for (RtcEngine other : CHANNELS.get(ch)) {
                    if (other != this) {
                        if (isSeen()) {
                            post(other, ch, () -> other.handler.onUserJoined(uid, 0));
                        } else {
                            post(other, ch, () -> other.handler.onUserOffline(uid, USER_OFFLINE_BECOME_AUDIENCE));
                        }
                    }
                }
            }
            return 0;
        }
    }

    /**
     * token is ignored, elapsed is always 0, and uids count from 100000 instead of being
     * SDK-assigned.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                if (!channel.equals(channelName)) {
                    return ERR_REFUSED;
                }
                final String ch = channel;
                post(this, ch, () -> handler.onRejoinChannelSuccess(ch, uid, 0));
                return 0;
            }
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            channel = channelName;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            members.add(this);
            post(this, channelName, () -> handler.onJoinChannelSuccess(channelName, uid, 0));
            for (RtcEngine other : members) {
                if (other == this) {
                    continue;
                }
                if (other.isSeen()) {
                    final int otherUid = other.uid;
                    post(this, channelName, () -> handler.onUserJoined(otherUid, 0));
                }
                if (isSeen()) {
                    post(other, channelName, () -> other.handler.onUserJoined(uid, 0));
                }
            }
            if (videoSource != null) {
                videoSource.onStart();
            }
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            final String ch = channel;
            List<RtcEngine> members = CHANNELS.get(ch);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(ch);
            }
            if (isSeen()) {
                for (RtcEngine other : members) {
                    post(other, ch, () -> other.handler.onUserOffline(uid, USER_OFFLINE_QUIT));
                }
            }
            channel = null;
            if (videoSource != null) {
                videoSource.onStop();
            }
            return 0;
        }
    }

    /** In a live-broadcasting channel only broadcasters are seen by the others. */
    private boolean isSeen() {
        return profile != PROFILE_LIVE_BROADCASTING || role == ROLE_BROADCASTER;
    }

    /** Delivers an event on the main looper, while the receiver is still in that channel. */
    private static void post(RtcEngine receiver, String ch, Runnable event) {
        // Runs events on the main looper; the SDK calls back on its own thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (receiver.handler != null && ch.equals(receiver.channel)) {
                event.run();
            }
        });
    }

    public boolean setVideoSource(IVideoSource source) {
        if (videoSource != null) {
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null) {
            // Frames pushed here are dropped; the SDK would encode and send them.
            source.onInitialize(new IVideoFrameConsumer() {
                @Override
                public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
                }
            });
            if (channel != null) {
                source.onStart();
            }
        }
        return true;
    }

    /**
     * No-op here, as is setupRemoteVideo; the SDK renders the remote stream into the view.
     */
    public int setRemoteVideoRenderer(int uid, AgoraTextureView render) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    /**
     * This through setLocalVoicePitch only return 0; the SDK applies them to capture, audio and
     * encoding.
     */
    public int enableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int setLocalVoicePitch(double pitch) {
        return 0;
    }

    /**
     * Both always 0 here; the SDK gives the mixing file's length and position in ms.
     */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return 0;
    }
}
