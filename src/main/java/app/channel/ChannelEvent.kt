package app.channel

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

/** An event on [eventChannel]: its data, and the tag it was sent with (null for none). */
class ChannelEvent<T>(val data: T, val tag: String?)

/** A channel whose every subscriber receives each event sent after it subscribed. */
@OptIn(ObsoleteCoroutinesApi::class)
class EventChannel<E>(capacity: Int) {
    private val channel = BroadcastChannel<E>(capacity)

    suspend fun send(event: E) = channel.send(event)

    /** A new subscription; cancel it (or its coroutine's loop ends) to stop receiving. */
    fun subscribe(): ReceiveChannel<E> = channel.openSubscription()
}
