/*
 * Ends the enter phase of a HostlessEnterView when its enter animation finishes, but only while
 * the view's state is still 1; any other state is left alone.
 */
package app.callback

import android.animation.Animator
import com.pelrito.meet.biz.live.widget.HostlessEnterView

 class  HostlessEnterEndListener(val enterView: HostlessEnterView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (enterView.state == 1) {
            HostlessEnterView.onEnterFinished(enterView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
