/*
 * Startup worker whose run fetches the call cards.
 */
package tasks

import app.callcard.CallCardManager
import app.startup.task.AudioWorker

/**
 * Startup task that loads the user's call card list.
 */
class CardListAdapter : AudioWorker("CardList") {

    override fun run() {
        CallCardManager.fetchCallCards()
    }
}
