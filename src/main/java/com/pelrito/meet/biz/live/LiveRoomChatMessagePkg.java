/*
 * Bundles chat messages of any payload type with linked-user data and a show-bottom flag that
 * reads false until set.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveRoomChatMessagePkg {

    private List<LiveRoomMsgLinkDataUser> linkUserData;
    private List<? extends LiveRoomChatMessage<? extends Object>> message;
    private boolean isShowBottom;

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    /**
     * The cast through the raw List changes only the static type and returns the same list object;
     * if the stored list was declared with a narrower element type, adding through this view can
     * insert a different LiveRoomChatMessage subtype without any compile-time error.
     */
    @SuppressWarnings("unchecked")
    public final List<LiveRoomChatMessage<? extends Object>> getMessage() {
        return (List<LiveRoomChatMessage<? extends Object>>) (List) this.message;
    }

    public final boolean isShowBottom() {
        return this.isShowBottom;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(List<? extends LiveRoomChatMessage<? extends Object>> message) {
        this.message = message;
    }

    public final void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }

}
