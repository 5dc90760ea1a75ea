/*
 * Turns player events into call events for a VideoCallSession and logs each one as a LiveCallEvent
 * with the call's channel name. A ready video joins the call or defers the join, buffering is
 * treated as the remote side ending, and errors trigger a URL probe.
 */
package app.videocall;

import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.analytics.EventType;

import media.player.VideoPlayerCallback;

public final class VideoPlayerListener implements VideoPlayerCallback {
    public final VideoCallSession owner;

    public VideoPlayerListener(VideoCallSession videoCallSession) {
        this.owner = videoCallSession;
    }

    @Override
    public final void onReady() {
        // Time from join starting playback until the video is ready; for example, a start at 1000
        // ms and ready at 1800 ms gives 800.
        long elapsed = System.currentTimeMillis() - this.owner.startTime;
        EventType eventType = EventType.LiveCallEvent;
        LiveCallEventLog log = new LiveCallEventLog(owner.call.getChannelName(), "video_ready",
                "" + elapsed, "" + owner.remoteLeft);

        LogServer.instance.report(eventType, log);
        // After reset the ready event is only logged; otherwise it joins at once if start has run,
        // or sets pendingJoin so start joins later.
        if (!owner.remoteLeft) {
            if (owner.started) {
                this.owner.onJoinedChannel();
            } else {
                this.owner.pendingJoin = true;
            }
        }
    }

    @Override
    public final void onPlaying() {
    }

    @Override
    public final void onBuffering() {
        EventType eventType = EventType.LiveCallEvent;
        LiveCallEventLog log = new LiveCallEventLog(owner.call.getChannelName(),
                "video_end", "", "");

        LogServer.instance.report(eventType, log);
        // Buffering is reported as video_end and ends the call as if the remote user had left.
        VideoCallSession.handleRemoteLeft(owner);
    }

    @Override
    public final void onError(final String what, final String extra) {
        final String videoUrl = owner.call.getVideoFileUrl();
        EventType eventType = EventType.LiveCallEvent;
        LiveCallEventLog log = new LiveCallEventLog(owner.call.getChannelName(),
                "video_error", what, extra);
        LogServer server = LogServer.instance;
        server.report(eventType, log);
        server.report(eventType, new LiveCallEventLog(owner.call.getChannelName(),
                "video_error_url", videoUrl, ""));
        // The URL probe does network I/O, so it runs on a new thread instead of the thread that
        // delivered the error.
        new Thread(new UrlProbeTask(owner, what, extra)).start();
    }
}
