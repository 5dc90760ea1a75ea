/*
 * A Runnable whose work is picked by type. Type 0 slides a global notice item off to the left,
 * with target as the container and extra as the item. Any other type shows a toast, with target as
 * a JSRequest and extra as the message text. The casts throw ClassCastException when target and
 * extra don't match the type given.
 */
package app.live.room

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import app.common.ToastHelper
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import app.live.notice.GameNoticeItemView

class BarrageRunnable(
    val type: Int,
    val target: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val container = target as GameGlobalNoticeContainerView
                val noticeItemView = extra as GameNoticeItemView

                // Set initial state.
                noticeItemView.translationX = 50.0f

                // Play the animation.
                val animator = ObjectAnimator.ofFloat(
                    noticeItemView, "translationX", 0.0f, -2000.0f
                )
                // Over 1000 ms, with increasing speed, the item moves from 0 to -2000 px, and
                // BarragePlayListener then hides it and calls container.show().
                animator.duration = 1000
                animator.interpolator = AccelerateInterpolator()
                animator.addListener(BarragePlayListener(container, noticeItemView))
                animator.start()
            }
            else -> {
                // Every nonzero type lands here, so a caller must pass a JSRequest and a String
                // together.
                val jsRequest = target as JSRequest
                val toastMessage = extra as String

                val activity = jsRequest.activity
                val type = 1
                ToastHelper.show(activity, type, toastMessage)
            }
        }
    }
}
