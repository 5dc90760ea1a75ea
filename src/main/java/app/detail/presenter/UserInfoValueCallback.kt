package app.detail.presenter

import android.webkit.ValueCallback
import app.friend.FriendCache
import com.pelrito.meet.biz.entity.UserInfo

/** Shows the received user info on the main thread, then loads the user through the friend cache. */
class UserInfoValueCallback(val presenter: DetailPresenterImpl) : ValueCallback<UserInfo> {
  override fun onReceiveValue(userInfo: UserInfo?) {
    // The received info is shown first on the main thread; then a fresh fetch runs regardless of
    // null.
    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(UserInfoUpdateTask(presenter, userInfo))
    // The result of this fetch is posted back through ResultDispatchTask.
    FriendCache.Holder.instance.fetchUser(presenter.activity, presenter.oppositeUserId ?: "", true, UserInfoReceiver(presenter))
  }
}
