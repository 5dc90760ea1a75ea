/*
 * Shows the icon and spins it about its centre once a second, without end, at a steady speed;
 * hiding clears the animation before removing the view from layout. Null icons are ignored.
 */
package app.call.event

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

/** The "connecting" spinner of the calling screens: it turns while shown and stops when hidden. */
object ConnectingIcon {
    @JvmStatic
    fun show(icon: ImageView?) {
        if (icon == null) return
        icon.visibility = View.VISIBLE
        val spin = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        spin.duration = 1000L
        spin.repeatCount = Animation.INFINITE
        spin.interpolator = LinearInterpolator()
        // Each show starts a fresh animation, replacing any that is already running on the icon.
        icon.startAnimation(spin)
    }

    @JvmStatic
    fun hide(icon: ImageView?) {
        if (icon == null) return
        icon.clearAnimation()
        icon.visibility = View.GONE
    }
}
