/*
 * Declares a kept, empty class with no fields or methods.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomMsgLinkDataGift {
}
