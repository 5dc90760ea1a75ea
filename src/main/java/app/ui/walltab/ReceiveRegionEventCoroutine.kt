/*
 * Runs block for each RegionChangeEvent the channel subscription yields, for as long as it yields;
 * an empty tags array accepts every tag, else the event's tag must be listed.
 */
package app.ui.walltab

import app.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import app.events.RegionChangeEvent

// 订阅事件通道，只处理该类型且 tag 匹配的事件
suspend inline fun CoroutineScope.receiveRegionEvent(tags: Array<String>, noinline block: suspend CoroutineScope.(event: Any) -> Unit) {
    for (e in eventChannel.subscribe()) {
        if (e.data is RegionChangeEvent)
            if (tags.isEmpty()) {
                block(e.data)
            } else if (e.tag in tags) {
                block(e.data)
            }
    }
}
