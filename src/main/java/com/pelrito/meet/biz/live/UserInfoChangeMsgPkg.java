/*
 * Pairs a client identifier string with an Integer message type; both start null and are only
 * stored and returned, with no check on the type value.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class UserInfoChangeMsgPkg {
    private String clientIdentifier ;
    private Integer messageType ;

    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    public final Integer getMessageType() {
        return this.messageType;
    }

    public final void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }
}
