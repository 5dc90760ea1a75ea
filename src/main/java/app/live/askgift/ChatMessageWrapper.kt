package app.live.askgift

import com.pelrito.meet.biz.live.LiveRoomChatMessage

/**
 * 消息 [LiveRoomChatMessage] 的包裹类。
 */
class ChatMessageWrapper( var message: LiveRoomChatMessage<Any> )
