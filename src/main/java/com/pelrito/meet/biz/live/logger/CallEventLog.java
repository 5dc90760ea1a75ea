/*
 * Immutable event naming the calling and the called user, plus the inherited channel id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public class CallEventLog extends BaseEventData {
    /**
     * Snake_case names are kept as written by the Keep annotation, so reflective readers see
     * exactly these keys.
     */
    private final String from_user_id;
    private final String target_user_id;

    public CallEventLog(String from_user_id, String target_user_id) {
        super();
        this.from_user_id = from_user_id;
        this.target_user_id = target_user_id;
    }

    public final String getFrom_user_id() {
        return from_user_id;
    }

    public final String getTarget_user_id() {
        return target_user_id;
    }
}
