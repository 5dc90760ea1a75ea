package app.dorridex;

public final class ChangeStateTrueRunnable implements Runnable {
    public final int type;

    public ChangeStateTrueRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        int channelType = this.type;
        // This tells the call screen that the own stream (this uid) joined.
        CallRtcHelper.getUidLiveData().emit(new CallRtcHelper.UidBean(channelType, true));
    }
}
