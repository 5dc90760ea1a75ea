/*
 * Wraps a list of RoomUserInfo with a total count; total starts at 0 and the list starts null.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class RoomUserList {
    private List<RoomUserInfo> list ;
    private Integer total ;

    public RoomUserList() {
        this.total = 0;
    }

    public final List<RoomUserInfo> getList() {
        return this.list;
    }

    public final Integer getTotal() {
        return this.total;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public final void setList(List<RoomUserInfo> list) {
        this.list = list;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
