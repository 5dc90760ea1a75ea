/*
 * Resets the progress bar to full opacity when the fade-in it listens to ends.
 */
package app.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar

/**
 * 动画结束时
 *   - 将alpha设为1.0
 */
class FadeInEndListener(bar: ProgressBar) : AnimatorListenerAdapter() {
    private val view: View = bar

    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1.0f
    }
}
