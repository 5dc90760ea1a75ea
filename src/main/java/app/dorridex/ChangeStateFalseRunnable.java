package app.dorridex;

public final class ChangeStateFalseRunnable implements Runnable {
    public final int type;

    public ChangeStateFalseRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        int channelType = this.type;
        // This tells the call screen that the other side (this uid) joined.
        CallRtcHelper.getUidLiveData().emit(new CallRtcHelper.UidBean(channelType, false));
    }
}
