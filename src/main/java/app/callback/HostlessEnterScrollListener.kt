/*
 * Scrolls a HostlessEnterView horizontally on each animation frame while its state is 3.
 */
package app.callback

import android.animation.ValueAnimator
import com.pelrito.meet.biz.live.widget.HostlessEnterView

 class  HostlessEnterScrollListener(val enterView: HostlessEnterView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (enterView.state == 3) {
            // The animator must emit Int values, or this cast throws.
            val animatedValue = animation.animatedValue as Int
            enterView.scrollTo(animatedValue, 0)
        }
    }
}
