package app.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Every subscriber gets each event; capacity is 100 * 1024 = 102400 buffered events.
 */
var eventChannel = EventChannel<ChannelEvent<Any>>(100 * 1024)

fun sendEvent(event: Any) {
    // Each call builds a fresh scope on the main dispatcher; the send suspends only once the
    // channel's 102400-event buffer is full.
    CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
        eventChannel.send(ChannelEvent(event, null))
    }
}
