/*
 * Diagnoses a playback error by probing the call's video URL over HTTP and reporting what it
 * finds. The probe records the response code, length and content type, and for a non-200 status
 * also up to 500 bytes of the body. If anything throws, the exception text is recorded instead.
 * The result is reported as a video_error_detail LiveCallEvent together with the player's what and
 * extra values.
 */
package app.videocall;

import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.analytics.EventType;

public final class UrlProbeTask implements Runnable {
    public final VideoCallSession owner;
    public final String errorWhat;
    public final String extra;
    public final String eventName;

    public UrlProbeTask(VideoCallSession videoCallSession, String what, String extra) {
        this.owner = videoCallSession;
        this.errorWhat = what;
        this.extra = extra;
        this.eventName = "video_error_detail";
    }

    @Override
    public final void run() {
        // The result string starts with the literal "null", so a probe reads like
        // null,code=404,length=... and an early failure gives null,exception=....
        String probeResult = "null";
        try {
            final String videoUrl = owner.call.getVideoFileUrl();
            URL url = new URL(videoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded, at 4000 ms; reading the response has no timeout
            // set here.
            conn.setConnectTimeout(4000);
            conn.setRequestMethod("GET");
            probeResult = probeResult + ",code=" + conn.getResponseCode();
            probeResult = probeResult + ",length=" + conn.getContentLength();
            probeResult = probeResult + ",content_type=" + conn.getContentType();
            if (conn.getResponseCode() != 200) {
                InputStream errorStream = conn.getInputStream();
                // available() can be 0, giving an empty buffer, and Math.max turns a read result
                // of -1 into an empty string.
                byte[] buffer = new byte[Math.min(500, errorStream.available())];
                int read = errorStream.read(buffer);
                probeResult = probeResult + ",content=" + new String(buffer, 0, Math.max(read, 0));
                errorStream.close();
            }
            conn.disconnect();
        } catch (Throwable localThrowable) {
            try {
                probeResult = probeResult + ",exception=" + localThrowable.toString();
                localThrowable.toString();
            } catch (Throwable localThrowable2) {
                throw localThrowable2;
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("what=").append(errorWhat).append(", extra=").append(extra);
        String event = sb.toString();
        EventType eventType = EventType.LiveCallEvent;
        LiveCallEventLog log = new LiveCallEventLog(owner.call.getChannelName(), eventName, event, probeResult);
        LogServer.instance.report(eventType, log);
    }
}
