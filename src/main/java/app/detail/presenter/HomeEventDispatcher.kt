/*
 * One object serves as an RxJava Consumer, an RxJava Predicate and a goods-loaded callback, and
 * host is cast to a different type on each path. In accept, kind 0 finishes the detail view when
 * the value equals the opposite user id, and kind 2 only casts its inputs. Any other kind
 * disconnects a socket that is not closed, on the socket event thread. test and onGoodsLoaded
 * ignore kind.
 */
package app.detail.presenter

import app.billing.BillingManager
import app.billing.GooglePayManager
import app.call.event.VideoCallManager
import app.store3.GoodsRepository
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import socket.SocketWorker
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.live.widget.UserInfoWidget
import java.util.ArrayList
import registration.AvatarAdapter

/** Shared callback object; [kind] selects which host type [accept] works on. */
class HomeEventDispatcher(val host: Any, val kind: Int) : io.reactivex.functions.Consumer<Any?>, GoodsRepository.GoodsCallback, io.reactivex.functions.Predicate<Any> {
  override fun onGoodsLoaded(goods: ArrayList<StoreGoodsInfo>) {
    val homeActivity = host as HomeActivity
    val payManager = GooglePayManager.InstanceHolder.instance
    // The loaded goods list is not read. A new billing manager is created for the activity and
    // linked to the shared pay manager in both directions.
    val billingHelper = BillingManager(homeActivity.activity)
    payManager.billingHelper = billingHelper
    billingHelper.callback = payManager
  }

  override fun accept(value: Any?) {
    val kind = kind
    if (kind == 0) {
      val presenter = host as DetailPresenterImpl
      val userId = (value as String?)
      if (presenter.oppositeUserId == userId) presenter.view.onFinish()
    } else if (kind == 2) {
      host as VideoCallManager
      (value as Boolean?)
    } else {
      val worker = host as SocketWorker
      (value as Boolean?)
      if (!worker.isClosed) worker.connection?.let { io.socket.thread.EventThread.exec { it.disconnect() } }
    }
  }

  override fun test(value: Any): Boolean {
    val widget = host as UserInfoWidget
    return (value as String) == widget.userInfo?.userId
  }
}
