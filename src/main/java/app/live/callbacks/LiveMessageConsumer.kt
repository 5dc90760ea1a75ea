/*
 * Receives a game float-message package and queues each of its messages into the room's global
 * notice container, after copying the package's link user data onto every message.
 */
package app.live.callbacks

import functions.ValueConsumer
import app.live.room.LuckyResultController
import com.pelrito.meet.biz.live.LiveOnGameFloatMsgPkg

/**
 * 将游戏飘屏消息加入全局通知的播放队列
 */
class LiveMessageConsumer (val liveRoomViewHelper: Any?) :
    ValueConsumer {
    override fun accept(o: Any) {
        // Both casts throw ClassCastException if the consumer was built with another helper type
        // or is given another value type.
        val helper = liveRoomViewHelper as LuckyResultController
        val pkg: LiveOnGameFloatMsgPkg = o as LiveOnGameFloatMsgPkg
        if(pkg.message != null && pkg.message!!.isNotEmpty()){
            for (message in pkg.message!!) {
                message.linkUserData = pkg.linkUserData
                helper.globalNoticeContainer?.apply {
                    joinPlayQueue(message)
                }
            }
        }
    }

}
