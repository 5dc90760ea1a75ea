/*
 * A process-wide instance guards each set with its loaded entry. load starts the call-card fetch
 * for the fallback set and then runs the callback.
 */
package preload

import app.callcard.CallCardManager

/**
 * Loads what the home page needs before it is opened: the first set (goods and VIP info) and a
 * fallback set (call cards). Each load reports to its callback once.
 */
class Preloader {
    /** Loads in flight or done, by set: true for the first set, false for the fallback set. */
    val loaded = HashMap<Boolean, Boolean>()

    fun load(primary: Boolean, callback: Runnable) {
        // A repeated call for the same set returns here without running its callback.
        if (loaded[primary] == true) {
            return
        }
        loaded[primary] = true
        if (!primary) {
            CallCardManager.fetchCallCards()
        }
        callback.run()
    }

    companion object {
        @JvmStatic
        val instance = Preloader()
    }
}
