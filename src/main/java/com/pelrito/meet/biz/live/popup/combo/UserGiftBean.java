/*
 * Plain holder for the two users in a gift combo, storing the receiver's name and URL and the
 * sender's id, name and URL. It has only getters and setters with no checks. It defines no
 * `equals`, `hashCode` or `toString`.
 */
package com.pelrito.meet.biz.live.popup.combo;

import androidx.annotation.Keep;

@Keep
public final class UserGiftBean {

    private String receiverName; //接收者名称

    private String receiverUrl; //接收者Url

    /**
     * The sender is the only party with an id here; the receiver is described only by name and
     * URL.
     */
    private String senderId; //送出者ID

    private String senderName;//送出者名称

    private String senderUrl; //送出者Url

    public final String getReceiverName() {
        return receiverName;
    }

    public final String getReceiverUrl() {
        return receiverUrl;
    }

    public final String getSenderId() {
        return senderId;
    }

    public final String getSenderName() {
        return senderName;
    }

    public final String getSenderUrl() {
        return senderUrl;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final void setReceiverUrl(String receiverUrl) {
        this.receiverUrl = receiverUrl;
    }

    public final void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public final void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public final void setSenderUrl(String senderUrl) {
        this.senderUrl = senderUrl;
    }
}
