package app.talromex.state

import app.databinding.ProfileCardBaseBinding
import io.reactivex.disposables.Disposable
import com.pelrito.meet.biz.talromex.CopyOnCallActivity
import com.pelrito.meet.widget.ScaledImageLayout

class OnCallChatFragment {
    /**
     * Reading any of these before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activity: CopyOnCallActivity
    lateinit var binding: ProfileCardBaseBinding
    lateinit var imageLayout: ScaledImageLayout
    lateinit var disposable: Disposable

    /** The screen that hosts this card, under the name the click handlers use. */
    val mActivity: CopyOnCallActivity
        get() = activity

    fun hostActivity(): CopyOnCallActivity = activity

    /** Whether the copy-call screen is in front; kept in [isShowing], shared by every instance. */
    var resumed: Boolean
        get() = isShowing
        set(value) {
            isShowing = value
        }

    companion object {
        /**
         * This lives in the companion object, so it is shared by all instances: an incoming call
         * is turned down while the copy-call screen is in front.
         */
        var isShowing = false
    }

}
