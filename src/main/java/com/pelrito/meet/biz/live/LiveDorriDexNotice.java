/*
 * Holds one notice: an action code, a list of animation names, broadcaster and user ids, a channel
 * name, a call category, a command, an item code and a match-animation flag. ACTION_SEND (1) and
 * ACTION_RETURN (2) name two action codes, but setAction accepts any Integer or null and nothing
 * here checks it against them.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
public final class LiveDorriDexNotice {

    /**
     * Nested holder class with no members; the action constants are declared on the outer class
     * and read as LiveDorriDexNotice.ACTION_SEND or ACTION_RETURN.
     */
    @NotNull
    public static final LiveDorriDexNotice.LiveDorriDexNoticeCompanion Companion = new LiveDorriDexNotice.LiveDorriDexNoticeCompanion();
    public static final int ACTION_RETURN = 2;
    public static final int ACTION_SEND = 1;
    /**
     * Boxed, so a missing action is null; comparing it with == against the int constants unboxes
     * it and throws NullPointerException when null.
     */
    private Integer action;
    private List<String> animations;
    private String broadcasterId;
    private String callCategory;
    private String channelName;
    private String command;
    private String itemCode;
    /**
     * Boxed Boolean; null is distinct from false, so code testing it must handle three states.
     */
    private Boolean showMatchAnimation;
    private String userId;

    public final Integer getAction() {
        return this.action;
    }

    public final List<String> getAnimations() {
        return this.animations;
    }

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getCallCategory() {
        return this.callCategory;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getCommand() {
        return this.command;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final Boolean getShowMatchAnimation() {
        return this.showMatchAnimation;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAction(Integer action) {
        this.action = action;
    }

    public final void setAnimations(List<String> animations) {
        this.animations = animations;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setCallCategory(String callCategory) {
        this.callCategory = callCategory;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setCommand(String command) {
        this.command = command;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setShowMatchAnimation(Boolean showMatchAnimation) {
        this.showMatchAnimation = showMatchAnimation;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public static final class LiveDorriDexNoticeCompanion {
    }
}
