/*
 * Chains an entrance item's animations. When the entrance animator ends, this builds the slide-out
 * animator, stores it on the EnterItemView, and attaches EnterItemAnimListener to park the layout
 * afterwards. It also tells the item's callback that the entrance has finished.
 */
package app.callback

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.LogBuffer.XLogger
import app.common.DisplayUtils
import com.pelrito.meet.biz.live.widget.EnterItemView

class EnterExitListener(private val item: EnterItemView, private val target: android.view.View) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationCancel")
    }

    override fun onAnimationEnd(animation: Animator) {
        XLogger.d("EnterItemView", "onAnimationEnd")
        val target = this.target
        // 入场结束后向左滑出
        val animator = ObjectAnimator.ofFloat(
            target, "translationX",
            target.translationX, -DisplayUtils.dp2px(178).toFloat()
        )
        item.animatorOut = animator
        animator.duration = 300L
        item.animatorOut?.interpolator = LinearInterpolator()
        // The listener goes on the same animator that was just stored, since animatorOut was
        // assigned above.
        item.animatorOut?.addListener(EnterItemAnimListener(item))
        item.animatorOut?.start()
        val callback = item.callback
        // This fires right after the slide-out starts, not when it ends.
        callback?.onEnterFinished()
    }

    override fun onAnimationRepeat(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationRepeat")
    }

    override fun onAnimationStart(animator: Animator) {
        XLogger.d("EnterItemView", "onAnimationStart")
    }
}
