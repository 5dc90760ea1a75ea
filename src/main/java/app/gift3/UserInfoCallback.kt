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
            // The partner's nickname titles the panel when it was opened without a title.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (dialog.isAdded && dialog.binding.emptyText.text.isNullOrEmpty()) {
                    dialog.binding.emptyText.text = userInfo.nickname
                }
            }
        }
    }
}
