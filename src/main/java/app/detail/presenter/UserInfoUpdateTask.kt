/*
 * Stores and binds user info on the presenter when it is not null; null does nothing. For a
 * broadcaster it then gets extra info for the opposite user. An empty id sends null to
 * LabelsCallback. A cached entry is delivered at once and then fetched again. On a cache miss the
 * info is loaded on the IO scheduler and delivered on the main thread.
 */
package app.detail.presenter

import android.text.TextUtils
import app.cache2.BroadcasterInfoRepository
import app.cache2.CachedInfoLoader
import app.cache2.InfoResultConsumer
import com.pelrito.meet.App
import com.pelrito.meet.biz.detail.BroadcasterExtraInfo
import com.pelrito.meet.biz.entity.UserInfo

/** Applies the user info to the presenter; for broadcasters also loads their extra info. */
class UserInfoUpdateTask(val presenter: DetailPresenterImpl, val userInfo: UserInfo?) : Runnable {
  override fun run() {
    if (userInfo != null) {
      presenter.userInfo = userInfo
      presenter.bindUserInfo(userInfo)
      // User type 2 is a broadcaster
      if (presenter.userInfo?.userType == 2) {
        val repository = BroadcasterInfoRepository.InstanceHolder.instance
        val context = App.instance!!
        // A null opposite user id becomes an empty string, which takes the null-delivery branch
        // below.
        val userId = presenter.oppositeUserId ?: ""
        val callback = LabelsCallback(presenter)
        if (TextUtils.isEmpty(userId)) {
          callback.onReceiveValue(null)
        } else {
          val info: BroadcasterExtraInfo? = repository.infoCache.get(userId)
          if (info != null) {
            callback.onReceiveValue(info)
            repository.fetchInfo(context, userId, callback)
          } else {
            val loader = CachedInfoLoader(context, callback, repository, userId)
            observable.ObservableCreate(loader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(InfoResultConsumer(repository, callback, context, userId))
          }
        }
      }
    }
  }
}
