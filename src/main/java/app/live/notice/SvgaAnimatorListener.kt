/*
 * Clears the view's playing flag whether its animator ends or is cancelled, so both ways out leave
 * it false; start and repeat events change nothing.
 */
package app.live.notice

import android.animation.Animator
import com.pelrito.meet.biz.live.luckygift.LuckyResultSvgaView

class SvgaAnimatorListener(val view: LuckyResultSvgaView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        view.playing = false
    }

    override fun onAnimationEnd(animator: Animator) {
        view.playing = false
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
