/*
 * Answers live-room message-link user lookups with the signed-in account's user info, whatever
 * userId is asked for, and returns null when no account is loaded. Avatar requests do nothing.
 */
package app.decorator2

import app.account.AccountManager
import app.cache.CacheLoadCallback
import app.cache.LiveMsgSpanBuilder
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

/**
 * LiveRoomUserProvider
 *
 * 直播間訊息連結的使用者資料提供者，回傳目前帳號的使用者資料
 */
class LiveRoomUserProvider : LiveMsgSpanBuilder.UserLookup  {
    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        val account = AccountManager.accountInfo?.userInfo
        if(account!=null) {
            return LiveRoomMsgLinkDataUser(account)
        }
        return null
    }

    override fun requestAvatar(userId: String, callback: CacheLoadCallback) {
        //不需要處理
    }

}
