/*
 * Gathers, as string constants, the values used for call states, from channel creation through
 * pick-up to hang-up.
 */
package com.pelrito.meet.biz.live;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class CallStatus {
    @NotNull
    public static final String CALL_STATUS_CREATE_CHANNEL = "createChannel";
    @NotNull
    public static final String CALL_STATUS_HANGUP = "hangUp";
    @NotNull
    public static final String CALL_STATUS_JOIN_CHANNEL = "joinChannel";
    @NotNull
    public static final String CALL_STATUS_ON_CALL = "onCall";
    @NotNull
    public static final String CALL_STATUS_ON_HANGUP = "onHangUp";
    @NotNull
    public static final String CALL_STATUS_ON_PICKUP = "onPick";
    @NotNull
    public static final String CALL_STATUS_PICKUP = "pick";
    /**
     * The private constructor means only this one instance exists. The constants are static, so
     * the instance carries no state of its own.
     */
    @NotNull
    public static final CallStatus INSTANCE = new CallStatus();

    private CallStatus() {
    }
}
