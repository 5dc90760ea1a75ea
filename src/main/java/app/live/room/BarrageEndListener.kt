/*
 * When a global game notice finishes its entry animation, marks its text selected and, after 3000
 * ms, posts the runnable that slides the notice back out.
 */
package app.live.room

import android.animation.Animator
import app.lifecycle2.AnimatorEndListener
import app.live.notice.GameNoticeItemView
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView

class BarrageEndListener(
    private val container: GameGlobalNoticeContainerView,
    private val barrage: GameNoticeItemView
) : AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        barrage.binding.noticeText.isSelected = true
        // Type 0 tells BarrageRunnable to play the exit slide on this same item, and the 3000 ms
        // delay is how long the notice stays at rest.
        container.postDelayed(BarrageRunnable(0, container, barrage), 3000L)
    }
}
