// Stand-in for Agora's io.agora.rtc.RtcEngine (full-sdk 3.4.0). The served SDK's engine loads native
// libraries (agora-core, ...), which cannot run under Robolectric, so this class takes its place; the
// rest of io.agora.rtc (IRtcEngineEventHandler, VideoCanvas, Constants, VideoEncoderConfiguration)
// comes from the served SDK. No media is sent or received: joining a channel reports the join, and
// the other side of the call as joined with its first video frame, to the app's event handler, so
// the app's call flow runs. Only the members the app calls are here.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null) {
            return null;
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Reports this user in the channel, then the other user in it with a first video frame. */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        if (channelName == null) {
            return -2;
        }
        channel = channelName;
        // Uids are hashes of the account here, whereas Agora's service assigns the uid of a user
        // account.
        final int localUid = uidOf(userAccount);
        final int remoteUid = uidOf(channelName + "/remote");
        // Events are posted to the main thread here; the Agora engine calls its handler on its own
        // thread.
        mainHandler.post(() -> {
            if (handler == null || !channelName.equals(channel)) {
                return;
            }
            handler.onJoinChannelSuccess(channelName, localUid, 0);
            handler.onUserJoined(remoteUid, 0);
            handler.onFirstRemoteVideoDecoded(remoteUid, 640, 360, 0);
            // as the engine does, the remote video also reports its state as decoding (2)
            handler.onRemoteVideoStateChanged(remoteUid, 2, 0, 0);
        });
        return 0;
    }

    /** The live room's join: the same as above; the stand-in sends and receives no media anyway. */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount,
            io.agora.rtc.models.ChannelMediaOptions options) {
        return joinChannelWithUserAccount(token, channelName, userAccount);
    }

    /** Stops reporting to [eventHandler] when it is the engine's handler. */
    public void removeHandler(IRtcEngineEventHandler eventHandler) {
        // Only one handler is kept, so removing it silences all events; the Agora engine keeps a
        // list of added handlers.
        if (handler == eventHandler) {
            handler = null;
        }
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        mainHandler.post(() -> {
            if (handler != null) {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        });
        return 0;
    }

    private static int uidOf(String account) {
        // Agora uids are unsigned 32-bit; keep them positive and non-zero.
        int uid = (account == null ? 0 : account.hashCode()) & 0x7fffffff;
        return uid == 0 ? 1 : uid;
    }

    /**
     * This and the setters below only return 0 and change nothing, where the Agora engine applies
     * them.
     */
    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setClientRole(int role, io.agora.rtc.models.ClientRoleOptions options) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
