/*
 * Pairs a boxed Long price with a roomType string; both start null, so unboxing price before it is
 * set throws NullPointerException.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
/**
 * 切换类型消耗
 */
public final class LiveRoomTypeChangePrice {
    /**
     * @param price 价格
     */
    private Long price;
    /**
     * @param roomType 房间类型
     */
    private  String roomType;

    public final Long getPrice() {
        return this.price;
    }

    public final String getRoomType() {
        return this.roomType;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
