/*
 * Picks the other party of a VideoCall by comparing the signed-in user's id with the caller id.
 */
package com.pelrito.meet.biz.liv.model

import app.account.AccountManager

/** The user at the other end of a call. */
object OppositeUser {
    /**
     * The callee when this account placed the call, else the caller; "" for no call.
     */
    @JvmStatic
    fun of(call: VideoCall?): String {
        if (call == null) return ""
        val myId = AccountManager.getUserId()
        // With no signed-in id, the caller is returned; a null id on the chosen side also yields
        // "".
        return (if (myId != null && myId == call.fromUserId) call.toUserId else call.fromUserId) ?: ""
    }
}
