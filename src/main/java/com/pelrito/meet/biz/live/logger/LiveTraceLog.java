/*
 * Base trace entry holding a result code, a message and an optional spend, plus the channel id
 * from BaseEventData.
 */
package com.pelrito.meet.biz.live.logger;

import org.jetbrains.annotations.NotNull;

@androidx.annotation.Keep
public class LiveTraceLog extends BaseEventData {
    /**
     * 0 means success, and every error constant below is negative, from -100 to -104.
     */
    public static final int CODE_OK = 0;
    @NotNull
    public static final LiveTraceLogFactory Companion = new LiveTraceLogFactory();
    public static final int ERROR_CODE_COMMON_FAIL = -104;
    public static final int ERROR_CODE_COMMON_INTERNAL = -100;
    public static final int ERROR_CODE_RESPONSE_MULTI = -102;
    public static final int ERROR_CODE_RESPONSE_NULL = -101;
    public static final int ERROR_CODE_SOCKET_DISCONNECT = -103;
    @NotNull
    public static final String ERROR_MSG_RESPONSE_MULTI = "at least one request failed";
    private final int code;
    private final String msg;
    /**
     * Boxed, so subclasses may pass null, as CallTraceLog does.
     */
    private final Long spend;

    /**
     * Its factories are static, so they are called on the class itself and the Companion instance
     * is not needed.
     */
    public static final class LiveTraceLogFactory {
        public LiveTraceLogFactory() {
        }

        @NotNull
        public static LiveTraceLog createWithCode(int code, String msg) {
            // Sets spend to 0 rather than null, so entries built here always report a spend.
            return new LiveTraceLog(code, msg, 0L);
        }

        @NotNull
        public static LiveTraceLog createOkWithMsg(String msg) {
            // Code 0 matches CODE_OK, and spend is also set to 0.
            return new LiveTraceLog(0, msg, 0L);
        }
    }

    public LiveTraceLog(int code, String msg, Long spend) {
        this.code = code;
        this.msg = msg;
        this.spend = spend;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final Long getSpend() {
        return spend;
    }
}
