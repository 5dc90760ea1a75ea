/*
 * Ends one barrage playback: when the animator finishes, the row's playing tag is cleared and the
 * row is hidden, and only then is the container told to show its next notice.
 */
package app.live.notice

import android.animation.Animator
import android.view.View
import app.common.LogBuffer
import app.lifecycle2.AnimatorEndListener
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView

class BarrageAnimationEndListener(
    val view: LuckGiftGlobalNoticeContainerView,
    val holder: NoticeItemView
) : AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        LogBuffer.getInstance().logInfo("BarrageContainer", "play ended.")
        holder.playingTag = null
        holder.visibility = View.INVISIBLE
        view.showNext()
    }
}
