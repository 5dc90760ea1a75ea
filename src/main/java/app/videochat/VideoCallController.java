/*
 * The contract for a video call engine: joining a call with a listener, driving it through its
 * prepare, start, pause, reset and destroy steps, and switching the speaker.
 */
package app.videochat;

import com.pelrito.meet.biz.liv.model.VideoCall;

public interface VideoCallController {

    /**
     * Declares no methods, so any implementation can be passed to join.
     */
    interface CallListener {

    }

    void join(VideoCall videoCall, CallListener videoCallListener);

    void start();

    void prepare();

    void reset();

    void destroy();

    void onPause();

    void setSpeakerEnabled(boolean enable);

}
