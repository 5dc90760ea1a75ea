/*
 * Applies a follow result to a MelriTiaDialog when kind is 0, which marks its user followed only
 * on true and always refreshes its button, or otherwise to a FollowButton set to the negated
 * value.
 */
package app.melritia

import android.view.KeyEvent
import android.webkit.ValueCallback
import com.pelrito.meet.biz.live.widget.FollowButton

class FollowResultCallback(val target: KeyEvent.Callback, val kind: Int) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean) {
        when (kind) {
            0 -> {
                val v = target as MelriTiaDialog
                if (value) {
                    v.user?.isFollow = true
                }
                v.updateFollowButton()
            }
            else -> {
                val v = target as FollowButton
                v.setFollow(!value)
            }
        }
    }
}
