/*
 * When the notice's entry animation ends, the marquee text is selected so it starts scrolling, and
 * a TaskRunnable with argument 1 for this container and row is posted three seconds later.
 */
package app.live.notice

import android.animation.Animator
import app.lifecycle2.AnimatorEndListener
import app.live.callbacks.TaskRunnable
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

class NoticeAnimationEndListener(
    val view: LuckGiftGlobalNoticeContainerView,
    val holder: NoticeItemView
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        holder.binding.marquee.isSelected = true
        view.postDelayed(
            TaskRunnable(
                1,
                view,
                holder
            ), 3000L)
    }
}
