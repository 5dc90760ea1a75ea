/*
 * A network failure shows a generic error toast after the base handler has run. A response with
 * code 0 shows a success toast. If FriendCache already holds the dialog's user, that user is
 * flagged blocked and written back through cacheUser. Users not in the cache, and a null userId,
 * leave the cache unchanged.
 */
package dialog

import android.text.TextUtils
import app.common.ToastHelper
import app.dialog.AnchorMoreDialog
import app.friend.FriendCache
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import strings.StringResources

/**
 * The answer to blocking the user of a profile's more dialog: on success the user is told and a
 * cached copy of the blocked user is marked blocked; a failure shows the server's message.
 */
class BlockCallback(private val dialog: AnchorMoreDialog) : BaseResponseHandler<Any?>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        ToastHelper.showToast(StringResources.getString("error"))
    }

    override fun onResponse(result: Any?) {
        // The base handler gets the same value, null included, before any checks here.
        val response = result as BaseResponse<*>?
        super.onResponse(response)
        // A null response shows no toast and changes nothing.
        if (response == null) return
        if (response.code == 0) {
            ToastHelper.showToast(StringResources.getString("block_success"))
            val blocked = dialog.userId?.let { FriendCache.INSTANCE.users[it] }
            if (blocked != null) {
                blocked.isBlock = true
                FriendCache.INSTANCE.cacheUser(dialog.context, blocked)
            }
        } else if (!TextUtils.isEmpty(response.msg)) {
            // A non-zero code with a null or empty msg shows no toast at all.
            ToastHelper.showToast(response.msg!!)
        }
    }
}
