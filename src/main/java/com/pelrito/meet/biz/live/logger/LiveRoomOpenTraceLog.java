/*
 * Trace for opening a live room: code, msg and total spend go to LiveTraceLog, while the step name
 * and the two sub-timings are stored here.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class LiveRoomOpenTraceLog extends LiveTraceLog {
    private final String currentStep;
    private final Long getTokenSpend;
    /**
     * Primitive flag, so it is always present, unlike the nullable Long timings.
     */
    private final boolean isRtmpRoom;
    private final Long joinRtcSpend;

    /**
     * The third argument, spend, is the total handed to the parent and is not stored in this
     * class; getTokenSpend and joinRtcSpend are separate and may be null.
     */
    public LiveRoomOpenTraceLog(int code, String msg, String currentStep, Long spend, Long getTokenSpend,
            Long joinRtcSpend, boolean isRtmpRoom) {
        super(code, msg, spend);
        this.currentStep = currentStep;
        this.getTokenSpend = getTokenSpend;
        this.joinRtcSpend = joinRtcSpend;
        this.isRtmpRoom = isRtmpRoom;
    }

    public final String getCurrentStep() {
        return this.currentStep;
    }

    public final Long getGetTokenSpend() {
        return this.getTokenSpend;
    }

    public final Long getJoinRtcSpend() {
        return this.joinRtcSpend;
    }

    public final boolean isRtmpRoom() {
        return this.isRtmpRoom;
    }
}
