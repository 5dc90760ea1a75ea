/*
 * Finishes a fade-out: the bar becomes GONE with alpha back at 1 for its next show. The tag that
 * makes setProgressVisible skip repeated hides is cleared.
 */
package app.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.lorsavio.meet.R

/**
 * 动画结束时
 *   - 将alpha设为1.0
 *   - 将visibility设为GONE，并清除animation_going_to_gone的tag
 */
class FadeOutEndListener(bar: ProgressBar) : AnimatorListenerAdapter() {
    private val view: View = bar

    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1.0f
        view.visibility = View.GONE
        view.setTag(R.id.animation_going_to_gone, null)
    }
}
