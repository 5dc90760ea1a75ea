/*
 * Event holding a permission value of any type, a type string and a time.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class StrategyLog extends BaseEventData {
    /**
     * Typed Object, so any value, including null, is accepted as given.
     */
    private final Object permission;
    /**
     * Supplied by the caller and not read from the clock here.
     */
    private final long time;
    private final String type;

    public StrategyLog(Object permission, String type, long time) {
        super();
        this.permission = permission;
        this.type = type;
        this.time = time;
    }

    public final Object getPermission() {
        return permission;
    }

    public final long getTime() {
        return time;
    }

    public final String getType() {
        return type;
    }
}
