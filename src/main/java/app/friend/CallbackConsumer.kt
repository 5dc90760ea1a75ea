/*
 * Passes each emitted value to the callback cast to UserInfo; a null callback drops it, and a
 * value of another type throws.
 */
package app.friend

import android.webkit.ValueCallback
import com.pelrito.meet.biz.entity.UserInfo
import io.reactivex.functions.Consumer

/**
 * Hands a user loaded for FriendCache.fetchUser to the caller's callback (type 2), on the thread
 * the stream is observed on.
 */
class CallbackConsumer(private val callback: ValueCallback<UserInfo>?, private val type: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        callback?.onReceiveValue(value as UserInfo?)
    }
}
