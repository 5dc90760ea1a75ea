/*
 * Routes one value callback to three targets chosen by kind. Kind 0 shows the presenter's view,
 * kind 1 refreshes a dialog's follow button, and any other kind sets a follow button's state from
 * the Boolean. The target and value must match the kind, or the casts throw.
 */
package usercenter

import android.webkit.ValueCallback
import com.pelrito.meet.biz.live.widget.FollowButton
import app.melritia.MelriTiaDialog

class CallbackWrapper(val target: Any?, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as UserCenterPresenter
                val list = value as ArrayList<*>?
                presenter.view!!.onShow()
            }
            1 -> {
                val dialog = target as MelriTiaDialog
                val follow = value as Boolean
                if (follow) {
                    dialog.user?.isFollow = false
                }
                dialog.updateFollowButton()
            }
            else -> {
                val button = target as FollowButton
                val following = value as Boolean
                button.setFollow(following)
            }
        }
    }

}
