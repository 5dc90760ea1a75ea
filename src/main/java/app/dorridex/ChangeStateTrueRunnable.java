package app.dorridex;

public final class ChangeStateTrueRunnable implements Runnable {
    public final int type;

    public ChangeStateTrueRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        int channelType = this.type;
        // This emits a true state for this channel type to callEvents subscribers.
        CallRtcHelper.callEvents.onNext(new CallRtcHelper.ChannelEvent(channelType, true));
    }
}
