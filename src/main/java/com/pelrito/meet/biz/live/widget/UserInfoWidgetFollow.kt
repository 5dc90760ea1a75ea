/*
 * Provides helpers for the follow button: a follow through FriendCache and a debug log line. It
 * also holds a listener registry keyed by type with a post method, and lookups of the signed-in
 * user and the cached follow state.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import app.account.AccountManager
import app.common.LogBuffer
import app.friend.FriendCache
import com.pelrito.meet.biz.entity.UserInfo

// What UserInfoWidget's follow button calls: the follow itself, its click log, and the room's
// in-process event bus that tells listeners a user was followed.

internal object FriendAnimUtil {
    /** Follows [userId] from the room's user card. */
    fun startAddFriendsAnim(context: Context, userId: String?) {
        // A null or empty id follows nobody. The context is not used for the follow.
        if (!userId.isNullOrEmpty()) {
            FriendCache.InstanceHolder.instance.followUser(null, userId)
        }
    }
}

/** Logs a click on a room widget under [event]. */
internal fun logClick(event: String) {
    LogBuffer.InstanceHolder.instance.logDebug("LiveClick", event)
}

/** Room events by type; a listener gets each value passed for its type. */
object RxBus {
    object Types {
        const val LIVE_FOLLOWED = "live_followed"
    }

    /**
     * Listeners per type in registration order. Registering one twice adds it twice, so it is
     * called twice per post.
     */
    private val listeners = HashMap<String, MutableList<(Any?) -> Unit>>()

    @JvmStatic
    fun register(type: String, listener: (Any?) -> Unit) {
        listeners.getOrPut(type) { ArrayList() }.add(listener)
    }

    @JvmStatic
    fun unregister(type: String, listener: (Any?) -> Unit) {
        // Removes one registration. Lambdas match by equality, so the same instance that was
        // registered must be passed.
        listeners[type]?.remove(listener)
    }

    fun hasListener(type: String): Boolean = !listeners[type].isNullOrEmpty()

    fun post(type: String, value: Any?) {
        // Iterates a copy, so a listener may register or unregister during a post. A type with no
        // listeners posts to nobody.
        listeners[type]?.toList()?.forEach { it(value) }
    }
}

internal fun hasListener(type: String): Boolean = RxBus.hasListener(type)

/**
 * Sends value to every listener registered under type.
 */
internal fun passBitArrayParams(type: String, value: Any?) = RxBus.post(type, value)

/** The signed-in user. */
internal class UserCache private constructor() {
    // Read fresh on each access, so it is null while no account info is held.
    val userInfo: UserInfo? get() = AccountManager.accountInfo?.userInfo

    companion object {
        private val instance = UserCache()

        fun getInstance(): UserCache = instance
    }
}

/** Whether this user is followed, as far as this process knows; null while unknown. */
internal val UserInfo.isFollow: Boolean?
    get() = userId?.let { id -> FriendCache.getFollowState(id).takeIf { it.valid }?.followed }
