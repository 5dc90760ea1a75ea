/*
 * Read afresh on every access; no account info gives false.
 */
package app.videochat

import app.account.AccountManager

/** The signed-in account's role in a call: role 2 is a broadcaster (anchor). */
object CallRole {
    @JvmStatic
    val isAnchorMode: Boolean
        get() = AccountManager.accountInfo?.role == 2
}
