/*
 * Completes a HostlessEnterView's exit when the exit animation ends, provided its state is then 3.
 */
package app.callback

import android.animation.Animator
import com.pelrito.meet.biz.live.widget.HostlessEnterView

 class  HostlessExitEndListener(val enterView: HostlessEnterView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * A cancelled animator also reaches here, so only the state check decides.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (enterView.state == 3) {
            enterView.onExitFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
