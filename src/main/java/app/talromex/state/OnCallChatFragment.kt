package app.talromex.state

import app.databinding.ProfileCardBaseBinding
import io.reactivex.disposables.Disposable
import com.pelrito.meet.biz.talromex.CopyOnCallActivity
import com.pelrito.meet.widget.ScaledImageLayout

class OnCallChatFragment {
    /**
     * Reading any of these before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: CopyOnCallActivity
    lateinit var presenter: ProfileCardBaseBinding
    lateinit var widget: ScaledImageLayout
    lateinit var helper: Disposable

    companion object {
        /**
         * This lives in the companion object, so it is shared by all instances and never reset
         * here.
         */
        var initialized = false
    }

}
