/*
 * Closes a notice's exit animation. It logs the end, clears the item's playingTag and hides it,
 * then calls container.show(), which completes the cycle begun by BarrageEndListener and
 * BarrageRunnable.
 */
package app.live.room

import android.animation.Animator
import android.view.View
import app.common.LogBuffer
import app.lifecycle2.AnimatorEndListener
import app.live.notice.GameNoticeItemView
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView

class BarragePlayListener(
    private val container: GameGlobalNoticeContainerView,
    private val barrage: GameNoticeItemView
) : AnimatorEndListener() {

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        LogBuffer.InstanceHolder.instance.logInfo("BarrageContainer", "play ended.")

        // With playingTag null, NoticeItemClickListener ignores clicks on this item, and
        // INVISIBLE, unlike GONE, keeps its layout space.
        barrage.playingTag = null
        barrage.visibility = View.INVISIBLE

        container.show()
    }
}
