/*
 * Handles the server's reply to a block request made from a MelriTiaDialog. Errors and non-zero
 * codes become toasts. A zero code also marks the dialog's user as blocked in FriendCache and
 * saves that entry again.
 */
package app.melritia

import android.text.TextUtils
import app.common.ToastHelper
import app.friend.FriendCache
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import strings.StringResources

class BlockUserCallback(val fragment: MelriTiaDialog) : BaseResponseHandler<Any?>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        ToastHelper.showToast(StringResources.getString("error"))
    }

    override fun onResponse(result: Any?) {
        val response = result as BaseResponse<*>?
        super.onResponse(response)
        if (response == null) {
            return
        }
        if (response.code == 0) {
            ToastHelper.showToast(StringResources.getString("block_success"))
            // The cache is searched only when the dialog has a user with an id; a user who is not
            // cached gets the toast and nothing more.
            val friend = fragment.user?.userId?.let { FriendCache.INSTANCE.users[it] }
            if (friend != null) {
                friend.isBlock = true
                FriendCache.INSTANCE.cacheUser(fragment.context, friend)
            }
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastHelper.showToast(response.msg!!)
        }
    }
}
