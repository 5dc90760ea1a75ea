package app.gift3

import android.webkit.ValueCallback
import com.pelrito.meet.biz.entity.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * Results arrive on an arbitrary thread; they are re-posted to the main thread before touching the
 * dialog.
 */
class UserInfoCallback(val dialog: ConversationGiftDialog) : ValueCallback<UserInfo> {

    override fun onReceiveValue(userInfo: UserInfo?) {
        // A null user info is dropped and nothing is posted.
        if (userInfo != null) {
            AndroidSchedulers.mainThread()
                .post(com.facebook.appevents.e_2(4, dialog, userInfo))
        }
    }
}
