package app.detail.presenter

import android.webkit.ValueCallback
import com.pelrito.meet.biz.entity.UserInfo

/** Posts the received user info to the main thread. */
class UserInfoReceiver(val presenter: DetailPresenterImpl) : ValueCallback<UserInfo> {
  override fun onReceiveValue(userInfo: UserInfo?) {
    // Kind 0 makes the task apply the user info to the presenter.
    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(ResultDispatchTask(0, userInfo, presenter))
  }
}
