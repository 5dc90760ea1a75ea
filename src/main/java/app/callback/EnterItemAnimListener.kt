/*
 * Resets an entrance item after its slide-out animator stops; EnterExitListener attaches it, and
 * the other callbacks only log.
 */
package app.callback

import android.animation.Animator
import app.common.LogBuffer.XLogger
import com.pelrito.meet.biz.live.widget.EnterItemView

/**
 * 退场动画监听：结束时把入场布局移回屏幕右侧之外。
 */
class EnterItemAnimListener(private val item: EnterItemView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationCancel")
    }

    override fun onAnimationEnd(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationEnd")
        // The 2000 is in pixels. Android also calls onAnimationEnd after a cancel, so a cancelled
        // slide-out is reset too.
        item.binding.enterLayout.setTranslationX(2000.0f)
    }

    override fun onAnimationRepeat(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationRepeat")
    }

    override fun onAnimationStart(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationStart")
    }
}
