package app.detail.presenter

import com.pelrito.meet.biz.entity.UserInfo

/** Runnable shared by several callers; [kind] tells how [first] and [second] are read. */
class ResultDispatchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {
  /**
   * Kind 0 expects UserInfo and a presenter; any other kind only casts its arguments and does
   * nothing else.
   */
  override fun run() {
    if (kind == 0) {
      val userInfo = first as UserInfo?
      val presenter = second as DetailPresenterImpl
      if (userInfo != null) {
        presenter.userInfo = userInfo
        presenter.bindUserInfo(userInfo)
      }
    } else {
      // No other kind is posted.
    }
  }
}
