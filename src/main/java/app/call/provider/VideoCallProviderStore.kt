/*
 * One shared store, reached through Holder.instance and backed by a ConcurrentHashMap, so
 * different threads can add and remove.
 */
package app.call.provider

import java.util.concurrent.ConcurrentHashMap

/**
 * Calls waiting for the screen that shows them, by provider id. The screen removes its entry when
 * it reads it.
 */
class VideoCallProviderStore {
    @JvmField
    val providers: MutableMap<String, VideoCallProvider> = ConcurrentHashMap()

    /** Stores the provider under its hash code and returns that id. */
    fun addProvider(provider: VideoCallProvider): String {
        // VideoCallProvider does not override hashCode, so this is its identity hash written in
        // decimal.
        val id = provider.hashCode().toString()
        providers[id] = provider
        return id
    }

    object Holder {
        @JvmField
        val instance = VideoCallProviderStore()
    }
}
