/*
 * Supplies user lookups for LiveMsgSpanBuilder so that any requested id resolves to the currently
 * logged-in account.
 */
package app.decorator

import app.account.AccountManager
import app.cache.CacheLoadCallback
import app.cache.LiveMsgSpanBuilder
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class HelloUserProvider : LiveMsgSpanBuilder.UserLookup {
    /**
     * Ignores userId and wraps the current account's userInfo. Returns null when nobody is logged
     * in.
     */
    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        val userInfo = AccountManager.accountInfo?.userInfo ?: return null
        return LiveRoomMsgLinkDataUser(userInfo)
    }

    override fun requestAvatar(
        userId: String,
        callback: CacheLoadCallback
    ) {

    }
}
