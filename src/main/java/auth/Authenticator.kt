/*
 * Keeps one shared flag, set to true only when AccountManager has account info and its valid()
 * returns true. check recomputes the flag and then decides whether to call back. refreshState
 * recomputes it silently.
 */
package auth

import app.account.AccountManager
import login.AuthResultCallback

/**
 * Tells whether the signed-in account is still usable; the home page asks on start and sends the
 * user back to sign in when it is not.
 */
class Authenticator {
    @Volatile
    var authenticated = false

    /**
     * Checks the saved account. The answer goes to [callback] when it failed, or always when
     * [force] is set; [notifyChange] also reports a change from the last known state.
     */
    fun check(force: Boolean, callback: AuthResultCallback, notifyChange: Boolean) {
        val before = authenticated
        val info = AccountManager.getAccountInfo()
        authenticated = info != null && info.valid()
        // Example: force false, notifyChange true, and the flag moving from false to true. The
        // first two tests fail and the change test passes, so onResult(true) is sent. If the
        // account stays valid and nothing changes, nothing is sent.
        if (force || !authenticated || (notifyChange && before != authenticated)) {
            callback.onResult(authenticated)
        }
    }

    companion object {
        @JvmStatic
        val instance = Authenticator()

        /** Re-reads the saved account without telling anyone. */
        @JvmStatic
        fun refreshState() {
            val info = AccountManager.getAccountInfo()
            instance.authenticated = info != null && info.valid()
        }
    }
}
