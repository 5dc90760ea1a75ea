/*
 * Base event that adds one scenes string; recharge, exchange and tab-switch events extend it.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public class ScenesEventLog extends BaseEventData {
    private final String scenes;

    public ScenesEventLog(String scenes) {
        super();
        this.scenes = scenes;
    }

    public final String getScenes() {
        return scenes;
    }
}
