/*
 * A single shared HashMap of pending goods, keyed by string id and reached through instance.
 */
package payment

import app.pay.entity.PayEntity

/**
 * Holds the goods a payment dialog is about to show, under the id its intent carries, until the
 * dialog takes them out.
 */
class PendingDataStore {
    @JvmField
    val entities = HashMap<String, PayEntity>()

    object Holder {
        // Holder is initialized on its first access, so the store is created lazily.
        @JvmField
        val instance = PendingDataStore()
    }

    companion object {
        @JvmStatic
        val instance: PendingDataStore
            get() = Holder.instance
    }
}
