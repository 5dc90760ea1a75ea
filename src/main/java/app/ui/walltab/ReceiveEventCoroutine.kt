/*
 * Runs block for each WallVisibilityEvent the channel subscription yields, for as long as it
 * yields; an empty tags array accepts every tag, else the event's tag must be listed.
 */
package app.ui.walltab

import app.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import state.WallVisibilityEvent

// 订阅事件通道，只处理该类型且 tag 匹配的事件
suspend inline fun CoroutineScope.receiveEvent(tags: Array<String>, noinline block: suspend CoroutineScope.(event: Any) -> Unit) {
    for (e in eventChannel.subscribe()) {
        if (e.data is WallVisibilityEvent)
            if (tags.isEmpty()) {
                block(e.data)
            } else if (e.tag in tags) {
                block(e.data)
            }
    }
}
