/*
 * Request body with an id and a receive flag; both are boxed, so each stays null until its setter
 * runs.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveAskReportReq {

    private Long id;
    private Boolean receive;

    public final Long getId() {
        return this.id;
    }

    public final Boolean getReceive() {
        return this.receive;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setReceive(Boolean receive) {
        this.receive = receive;
    }
}
