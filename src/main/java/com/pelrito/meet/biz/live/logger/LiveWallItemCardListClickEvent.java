/*
 * Records a click on a wall card, giving the clicked channel id and the current tag next to the
 * inherited channel id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class LiveWallItemCardListClickEvent extends BaseEventData {

    private final String clickChannelId;
    /**
     * Name kept as spelled; the getter getCurretTag follows it.
     */
    private final String curretTag;

    public LiveWallItemCardListClickEvent(String clickChannelId, String curretTag) {

        super();
        this.clickChannelId = clickChannelId;
        this.curretTag = curretTag;
    }

    public final String getClickChannelId() {
        return this.clickChannelId;
    }

    public final String getCurretTag() {
        return this.curretTag;
    }
}
