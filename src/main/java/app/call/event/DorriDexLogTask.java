/*
 * Hangs up the owner's current video call through the shared VideoCallManager instance, giving a
 * gift-call reason.
 */
package app.call.event;

public final class DorriDexLogTask implements Runnable {
    public final VideoCallManager owner;

    public DorriDexLogTask(VideoCallManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner.videoCall is read when the task runs, not when it is created.
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(owner.videoCall, "Gift call in process.");
    }

}
