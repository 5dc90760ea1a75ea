/*
 * accept switches on the kind fixed at construction, so each instance serves a single stream.
 * Kinds other than 0, 1 and 3 fall through and do nothing.
 */
package observers

import app.account.AccountManager
import app.chat2.ChatManager
import app.chat2.ConnectResponseCallback
import app.dispatch.ServiceFactory
import app.network2.ApiService
import com.pelrito.meet.biz.entity.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the IM connection in step with the app, on the streams App subscribes it to:
 * [FOREGROUND] connects on a login (loginEvents) when signed in and not yet connected (the
 * server hands out the IM token, ConnectResponseCallback connects with it), [USER_INFO] caches a
 * user's changed details for the conversation list, [LOGOUT] leaves the IM.
 */
class ChatEventObserver(private val chatManager: ChatManager, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // Only a Boolean true counts here. Each one that arrives while loggedIn is still false
            // starts its own token request.
            FOREGROUND -> if (value == true && AccountManager.getAccountInfo()?.valid() == true && !chatManager.loggedIn) {
                val callback = ConnectResponseCallback(chatManager)
                // The request runs on the io scheduler, and its result or error reaches
                // ConnectResponseCallback on the main thread.
                ServiceFactory.create(HOST, "HOST", HOST, ApiService::class.java)
                    .setOrderString()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback.onResponseBase(it) }, { callback.onError(it) })
            }
            // Values of any other type are ignored.
            USER_INFO -> if (value is UserInfo) ChatManager.cacheUserInfo(value)
            // Any value on this stream triggers the logout; the value itself is not read.
            LOGOUT -> chatManager.logout2()
        }
    }

    companion object {
        const val FOREGROUND = 0
        const val USER_INFO = 1
        const val LOGOUT = 3
        private const val HOST = "https://app.host.example"
    }
}
