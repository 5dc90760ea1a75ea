/*
 * A Runnable that calls SocialApi.switchBackground with the flag passed to it and a new
 * TokenCallback, but only while AccountManager holds account info.
 */
package app.common

import android.text.TextUtils
import app.account.AccountManager
import app.network2.SocialApi

class AuthTokenTask(@JvmField val listener: FlagHolder, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        val background = flag
        try {
            var token: String? = ""
            if (AccountManager.accountInfo != null) {
                token = "Bearer " + AccountManager.accountInfo!!.token
            }
            // Because of the "Bearer " prefix, the token is non-empty whenever account info
            // exists, even if its token is null. So this check only tests whether an account is
            // present.
            if (!TextUtils.isEmpty(token)) {
                SocialApi.switchBackground(
                    background,
                    TokenCallback()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
