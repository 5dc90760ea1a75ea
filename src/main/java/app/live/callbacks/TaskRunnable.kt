/*
 * Runs one of three jobs chosen by kind, and each job casts target and payload to the types its
 * kind expects.
 */
package app.live.callbacks

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.webkit.ValueCallback
import app.account.AccountManager
import app.live.notice.BarrageAnimationEndListener
import app.live.notice.NoticeItemView
import app.valneza.AnchorWallPresenter
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.pelrito.meet.network.BaseResponse

class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 hands the payload list to the value callback; any payload that is not an
            // ArrayList throws ClassCastException.
            0 -> (target as ValueCallback<Any?>).onReceiveValue(payload as ArrayList<*>)
            1 -> {
                val container = target as LuckGiftGlobalNoticeContainerView
                val itemView = payload as NoticeItemView
                itemView.translationX = 50f
                // The item slides from 0 to -2000 px over 1000 ms, speeding up as it goes, so it
                // leaves to the left; the end listener receives both the container and the item.
                ObjectAnimator.ofFloat(itemView, "translationX", 0f, -2000f).apply {
                    duration = 1000
                    interpolator = AccelerateInterpolator()
                    addListener(BarrageAnimationEndListener(container, itemView))
                }.start()
            }
            else -> {
                val presenter = target as AnchorWallPresenter
                presenter.lastRefreshTime = System.currentTimeMillis()
                var isNewcomer = false
                val user = AccountManager.accountInfo
                if (user != null) {
                    val type = user.userInfo?.userType
                    // Only a userType of exactly 2 counts as a newcomer; a missing account or type
                    // does not.
                    isNewcomer = type != null && type == 2
                }
                if (!isNewcomer) {
                    // This needs a loader and a response whose data is a string map; for a
                    // newcomer the refresh time is still recorded but the data is dropped.
                    presenter.loader!!.onExtraInfo((payload as BaseResponse<*>).data!! as HashMap<String?, String?>)
                }
            }
        }
    }
}
