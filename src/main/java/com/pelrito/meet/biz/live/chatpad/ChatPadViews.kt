package com.pelrito.meet.biz.live.chatpad

import app.databinding.ChatPadLayerBinding
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

/** The room-wide notice container above the chat list (the lucky gift notices play in it). */
internal val ChatPadLayerBinding.globalNoticeContainer: LuckGiftGlobalNoticeContainerView
    get() = luckGiftNoticeView
