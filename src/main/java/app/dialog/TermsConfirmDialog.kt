/*
 * Closes on either button after recording which one it was, so code reading agreed after dismissal
 * sees the choice made during the current showing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.databinding.TermsConfirmBinding
import com.lorsavio.meet.R

/**
 * Asks the user to accept the terms and the privacy policy before login. [agreed] tells, once the
 * dialog is dismissed, which button closed it; a dismiss by back press counts as not agreed.
 */
class TermsConfirmDialog(context: Context) : Dialog(context, R.style.DS) {

    val binding: TermsConfirmBinding = TermsConfirmBinding.inflate(LayoutInflater.from(context))

    /** True when the user pressed agree; reset each time the dialog shows. */
    var agreed: Boolean = false
        private set

    init {
        setContentView(binding.root)
        binding.tvAgree.setOnClickListener {
            agreed = true
            dismiss()
        }
        binding.tvDisagree.setOnClickListener {
            agreed = false
            dismiss()
        }
    }

    override fun show() {
        // Reset before showing, so an agree from an earlier showing does not survive a back-press
        // dismissal of this one.
        agreed = false
        super.show()
    }
}
