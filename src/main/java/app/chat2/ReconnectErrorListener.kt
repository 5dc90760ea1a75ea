package app.chat2

import android.net.Uri
import android.text.TextUtils
import com.pelrito.meet.biz.entity.UserInfo
import io.reactivex.functions.Consumer
import io.rong.imkit.RongIM

/**
 * Receives a user's info loaded for the IM user provider (type 0): it goes into IMKit's user
 * cache, so names and portraits show, and into ChatManager's cache, so the next lookup hits.
 */
class ReconnectErrorListener(private val type: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val info = value as UserInfo? ?: return
        if (TextUtils.isEmpty(info.userId)) {
            return
        }
        val portrait = if (TextUtils.isEmpty(info.avatarThumbUrl)) "" else info.avatarThumbUrl
        RongIM.getInstance().refreshUserInfoCache(io.rong.imlib.model.UserInfo(info.userId, info.nickname, Uri.parse(portrait)))
        ChatManager.userInfoCache[info.userId] = info
    }
}
