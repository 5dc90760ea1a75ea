package com.pelrito.meet.biz.live;

import v6.Keep;

/**
 * Has no fields or methods.
 */
@Keep
public final class LiveRoomMsgLinkDataGift {
}
