/*
 * Runs a video call whose remote side is a video file played from the call's URL, shown next to
 * the local camera preview. join installs a player as the remote view and starts playback, using
 * the cache proxy when enough data is already on disk. start opens the camera and arms a
 * ten-minute timeout. VideoPlayerListener handles either order: if the video becomes ready before
 * start, pendingJoin defers onJoinedChannel until start runs. handleRemoteLeft ends the call at
 * most once, whether the timeout or the player's buffering callback triggers it, and destroy stops
 * the player and the camera.
 */
package app.videocall;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.network.JoinArgs;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.widget.TimingView;

import app.account.util.ContentLengthResolver;
import app.call.event.VideoCallManager;
import app.common.LogBuffer;
import app.analytics.EventType;
import app.videocache.CacheRunnable;
import app.videocache.VideoCache;
import app.videochat.VideoCallController;
import app.videochat.VideoChatLayout;
import app.videochat.VideoChatPresenter;

import media.player.MediaPlayerController;
import media.player.VideoPlayerView;

import app.calllog.CallRecordStore;

import camerapreview.CameraPreview;

import java.io.File;

public final class VideoCallSession implements VideoCallController {
    public final Context context;
    public VideoPlayerView player;
    public VideoCall call;
    public CallListener callback;

    /**
     * Set by reset; once true, the player's ready event no longer leads to onJoinedChannel.
     */
    public boolean remoteLeft;
    /**
     * Stamped in join just before playback starts, so the listener can report how long the video
     * took to become ready.
     */
    public long startTime;

    public Handler handler;
    public Runnable timeoutTask;
    /**
     * Makes handleRemoteLeft run its work only once, whichever path calls it first.
     */
    public boolean released;
    public boolean started;
    /**
     * Set by the player listener when the video is ready before start has run; start then
     * completes the join.
     */
    public boolean pendingJoin;

    public VideoCallSession(VideoChatActivity activity) {
        this.context = activity;
        this.handler = new Handler(Looper.getMainLooper());
        // Fires if the call is still running ten minutes after start; it logs video_timeout and
        // then ends the call as if the remote user had left.
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                EventType eventType = EventType.LiveCallEvent;
                LiveCallEventLog log = new LiveCallEventLog(call.getChannelName(), "video_timeout", "", "");
                LogServer.instance.report(eventType, log);
                VideoCallSession.handleRemoteLeft(VideoCallSession.this);
            }
        };
    }

    @Override
    public final void prepare() {
        VideoChatPresenter.CallListenerAdapter adapter = (VideoChatPresenter.CallListenerAdapter) callback;
        CameraPreview camera = CameraPreview.INSTANCE;
        // The preview opens with the opposite of the current facing flag, so each prepare switches
        // cameras; an open camera is closed first.
        boolean front = !camera.frontFacing;
        if (camera.camera != null) camera.closePreview();
        TextureView localView = camera.openPreview(front);
        ((VideoChatLayout) adapter.presenter.chatView).setLocalView(localView);
    }

    @Override
    public final void reset() {
        this.remoteLeft = true;
    }

    @Override
    public final void join(VideoCall call, CallListener listener) {
        this.call = call;
        this.callback = listener;
        // The player is wrapped in a FrameLayout that fills its parent (-1 means match parent) and
        // becomes the presenter's remote view.
        FrameLayout layout = new FrameLayout(context);
        player = new VideoPlayerView(context);
        layout.addView(player, -1, -1);
        ((VideoChatLayout) ((VideoChatPresenter.CallListenerAdapter) callback).presenter.chatView).setRemoteView(layout);
        player.setVideoListener(new VideoPlayerListener(this));

        String url = call.getVideoFileUrl();
        String playUrl;
        VideoCache cache = VideoCache.getInstance(context);
        CacheRunnable task = cache.tasks.get(url);
        File cacheFile = cache.proxy.getCacheFile(url);
        boolean ready = false;
        // A finished cache file under 1024 bytes is deleted and the origin URL is played instead;
        // a larger one is played through the proxy.
        if (cacheFile.exists()) {
            boolean b = cacheFile.length() < 1024L;
            if (b) {
                cacheFile.delete();
            } else {
                ready = true;
            }
        } else {
            File cacheDir = cache.proxy.storage.directory;
            cache.proxy.storage.config.getClass();
            String name = ContentLengthResolver.hashFileName(url) + ".download";
            File tmpCache = new File(cacheDir, name);
            // With no finished file, a partial .download file of at least 64 * 1024 * 8 = 524,288
            // bytes also counts as enough to play through the proxy.
            if (tmpCache.exists() && tmpCache.length() >= 64 * 1024 * 8) {
                ready = true;
            }
        }
        if (ready) {
            playUrl = cache.proxy.getProxyUrl(url);
        } else {
            playUrl = url;
        }
        this.startTime = System.currentTimeMillis();
        player.playOnce(playUrl);
    }

    @Override
    public final void destroy() {
        // The timeout is removed first so it cannot end the call after teardown; the player is
        // stopped only when its controller and inner player exist.
        this.handler.removeCallbacks(this.timeoutTask);
        if (this.player != null) {
            MediaPlayerController controller = this.player.controller;
            if (controller != null) {
                if (controller.player != null) {
                    controller.player.stop();
                }
            }
        }
        CameraPreview.INSTANCE.closePreview();
    }

    @Override
    public final void start() {
        // started must be set before the player's ready event is handled, because the listener
        // checks it to choose between joining now and deferring.
        this.started = true;
        Context context = this.context;
        // CameraPreview's application context and camera manager are initialised lazily, only by
        // the first session that starts.
        if (CameraPreview.appContext == null) {
            Context applicationContext = context.getApplicationContext();
            CameraPreview.appContext = applicationContext;
            CameraPreview.cameraManager =
                    (CameraManager) applicationContext.getSystemService("camera");
        }
        VideoChatPresenter.CallListenerAdapter callListenerAdapter =
                (VideoChatPresenter.CallListenerAdapter) this.callback;
        TextureView localView = CameraPreview.INSTANCE.openPreview(true);
        ((VideoChatLayout) callListenerAdapter.presenter.chatView).setLocalView(localView);
        // Completes a join the player signalled before start ran.
        if (this.pendingJoin) {
            onJoinedChannel();
        }
        // 10 * 60 * 1000 = 600,000 ms, so the call ends after ten minutes unless destroy or
        // handleRemoteLeft removes the task first.
        this.handler.postDelayed(this.timeoutTask, 10 * 60 * 1000);
    }

    /**
     * Ends the call once: it cancels the timeout, marks the session released and asks the
     * presenter to finish with code 1. It also logs the offline action, but only while the
     * presenter is not yet released.
     */
    public static void handleRemoteLeft(VideoCallSession videoCallSession) {
        if (!videoCallSession.released) {
            videoCallSession.handler.removeCallbacks(videoCallSession.timeoutTask);
            videoCallSession.released = true;
            VideoChatPresenter.CallListenerAdapter callListenerAdapter =
                    (VideoChatPresenter.CallListenerAdapter) videoCallSession.callback;
            VideoChatPresenter presenter = callListenerAdapter.presenter;
            if (!presenter.mReleased) {
                presenter.finishCall(1, "remote user left", "remote_user_left ", false);
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-offline");
            }
        }
    }

    /**
     * Marks the remote side as joined. It hides the remote foreground view, reports the channel
     * join and the chatroom join and user join events, and for type-two accounts starts the call
     * timer. Each block rechecks mReleased because the presenter may already be torn down.
     */
    public final void onJoinedChannel() {
        VideoChatPresenter.CallListenerAdapter adapter1 = (VideoChatPresenter.CallListenerAdapter) this.callback;
        VideoChatPresenter presenter1 = adapter1.presenter;
        if (!presenter1.mReleased) {
            View remoteView = ((VideoChatLayout) presenter1.chatView).remoteViewForeground;
            if (remoteView != null) {
                remoteView.setVisibility(View.GONE);
            }
        }

        VideoChatPresenter.CallListenerAdapter listenerAdapter = (VideoChatPresenter.CallListenerAdapter) this.callback;
        boolean released = listenerAdapter.presenter.mReleased;
        if (!released) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u52a0\u5165\u9891\u9053\u6210\u529f");
            LogBuffer.Holder.INSTANCE.logInfo("log2VideoChat", stringBuilder.toString());
            JoinArgs args = new JoinArgs("",
                    listenerAdapter.presenter.videoCall.getChannelName(), "", "");
            VideoCallManager.SingletonHolder.instance.reportJoinChannel(args);

            EventType eventType = EventType.LiveCallEvent;
            LiveCallEventLog log = new LiveCallEventLog(listenerAdapter.presenter.videoCall.getChannelName(),
                    "chatroom", listenerAdapter.presenter.mIsCaller ? "caller" : "callee", "join");
            LogServer.instance.report(eventType, log);
        }

        listenerAdapter = (VideoChatPresenter.CallListenerAdapter) this.callback;
        VideoChatPresenter presenter = listenerAdapter.presenter;
        boolean released2 = presenter.mReleased;
        if (!released2) {
            EventType eventType = EventType.LiveCallEvent;
            LiveCallEventLog log = new LiveCallEventLog(presenter.videoCall.getChannelName(), "chatroom",
                    (listenerAdapter.presenter.mIsCaller ? "caller" : "callee"), "user join");
            LogServer.instance.report(eventType, log);
            if (ContentLengthResolver.isTypeTwoAccount()) {
                TimingView timingView = ((VideoChatLayout) presenter.chatView).timingView;
                timingView.getClass();
                // The timer counts from now and takes its first tick one second later.
                timingView.startTime = System.currentTimeMillis();
                timingView.handler.postDelayed(timingView.tickRunnable, 1000);
            }
        }
        // Playback resumes even when the presenter is released, since this line sits outside the
        // released checks.
        player.resume();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void setSpeakerEnabled(boolean z) {
    }
}
