/*
 * Holds one app-wide RxJava PublishSubject. Subscribers see only the syncs fired after they
 * subscribe.
 */
package repository

import io.reactivex.subjects.PublishSubject

/**
 * App-wide data events: [syncAccount] fires with the account each time it has been synced with
 * the server, so open web pages can reload for it.
 */
object CommonRepository {
    @JvmField
    val syncAccount: PublishSubject<Any> = PublishSubject.create()
}
