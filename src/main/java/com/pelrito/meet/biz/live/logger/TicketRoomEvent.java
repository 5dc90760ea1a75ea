/*
 * Event carrying a price string on top of the inherited channel id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class TicketRoomEvent extends BaseEventData {

    /**
     * Unlike most events here it is not final, so setPrice can change it after construction.
     */
    private String price;

    public TicketRoomEvent(String price) {

        super();
        this.price = price;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }
}
