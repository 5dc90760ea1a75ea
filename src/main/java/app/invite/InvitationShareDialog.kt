/*
 * Fills the invitation popup from the strategy's userInvitation data and the code held in the
 * companion, then wires the copy and share buttons. All binding happens in bindContent. When the
 * strategy has no invitation data, the dialog stays unfilled and its buttons do nothing.
 * invitationCode must be stored before the dialog binds, since it is read only once there.
 */
package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.ProfileInfoBinding
import app.dialog.BaseDialog
import app.melritia.DispatchClickListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.strategy.StrategyManager

/**
 * The invitation popup: the strategy's invitation texts, the user's invitation code with a copy
 * button, and a share button that sends the share text with the code filled in
 * (DispatchClickListener kind 2).
 */
class InvitationShareDialog : BaseDialog<ProfileInfoBinding, Void>() {

    /** Where the dialog was opened from, logged with the share event. */
    var extData: String? = ""

    /**
     * Static, and shared by every instance, so it holds whichever code was stored last.
     */
    companion object {
        /** The current user's invitation code; sharing needs it. */
        @JvmStatic
        var invitationCode: String? = null
    }

    /**
     * requireContext throws if the dialog is not attached to a context.
     */
    override fun getContext(): Context = requireContext()

    override fun getLayoutRes(): Int = R.layout._fragment_dialog_share

    override fun bindContent(view: View, dataBinding: ViewDataBinding) {
        val binding = dataBinding as ProfileInfoBinding
        // No invitation data means returning before any text is set or any listener is attached.
        val data = StrategyManager.getInstance().getStrategy().userInvitation ?: return
        binding.timeText.text = data.popUpTitle          // tv_1
        binding.statusText.text = data.popUpContent      // tv_2
        binding.detailText.text = data.popUpBottom       // tv_3
        val code = invitationCode
        // A null or empty code hides the code row; e.g. a null code leaves the row gone.
        binding.container.visibility = if (TextUtils.isEmpty(code)) View.GONE else View.VISIBLE
        binding.valueText.text = code                    // invitation_code
        binding.nameText.setOnClickListener {            // copy
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copy takes the code read at bind time, even if invitationCode changes later; a
            // null code copies an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText("invitation_code", code ?: ""))
        }
        // The listener gets this dialog and the strategy data, so the share can read both.
        binding.countText.setOnClickListener(DispatchClickListener(2, this, data)) // share_btn
    }
}
