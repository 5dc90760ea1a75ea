package app.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Capacity is 100 * 1024 = 102400 buffered events.
 */
var eventChannel = Channel<ChannelEvent<Any>>(100 * 1024)

fun sendEvent(event: Any) {
    // Each call builds a fresh scope on the main dispatcher; the send suspends only once the
    // channel's 102400-event buffer is full.
    CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
        eventChannel.send(ChannelEvent(event, null))
    }
}
