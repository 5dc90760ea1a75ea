package app.dorridex;

public final class ChangeStateFalseRunnable implements Runnable {
    public final int type;

    public ChangeStateFalseRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        int channelType = this.type;
        // This emits a false state for this channel type to callEvents subscribers.
        CallRtcHelper.callEvents.onNext(new CallRtcHelper.ChannelEvent(channelType, false));
    }
}
