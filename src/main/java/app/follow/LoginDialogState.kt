package app.follow

import com.pelrito.meet.biz.login.LoginActivity
import app.databinding.CheckItemBinding
import app.dialog.TermsConfirmDialog

/**
 * Shared holder passed to the dismiss listener; every member except termsConfirmDialog may be
 * null.
 */
class LoginDialogState {

    /** The login activity this state belongs to. */
    var activity: LoginActivity? = null

    /**
     * Terms-and-conditions confirmation dialog.  Throws
     * [UninitializedPropertyAccessException] if read before it is set.
     */
    lateinit var termsConfirmDialog: TermsConfirmDialog

    /** View model for the login screen. */
    var viewModel: LoginViewModel? = null

    /** Controller for the check-item UI binding. */
    var dialogController: CheckItemBinding? = null
}
