/*
 * Scenes event that adds a switch-direction string for a tab change.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class RechargeTabSwitchEventLog extends ScenesEventLog {
    private final String switch_direction;

    public RechargeTabSwitchEventLog(String scenes, String switch_direction) {
        super(scenes);
        this.switch_direction = switch_direction;
    }

    public final String getSwitch_direction() {
        return switch_direction;
    }
}
