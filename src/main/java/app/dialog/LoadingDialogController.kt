/*
 * Builds a transparent-backed dialog around a ProgressBar once, at construction. show and dismiss
 * are wrapped so that failures on a closing window are swallowed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * Shows a modal spinner while a request runs. [onCancel] runs when the user cancels it (back key
 * or a tap outside, once the caller makes the dialog cancelable).
 */
class LoadingDialogController @JvmOverloads constructor(context: Context?, onCancel: (() -> Unit)? = null) {
    /**
     * A null context leaves dialog null; then show and dismiss do nothing and isShowing reports
     * false.
     */
    val dialog: Dialog? = context?.let {
        Dialog(it).apply {
            setContentView(ProgressBar(it))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The listener is set only when onCancel is given; dismiss() does not trigger it, only
            // a cancel does.
            if (onCancel != null) setOnCancelListener { onCancel() }
        }
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        try {
            dialog?.show()
        } catch (e: Exception) {
            // The activity is finishing: there is nothing to show the spinner over.
        }
    }

    fun dismiss() {
        try {
            // Checking isShowing first makes repeated dismiss calls harmless.
            if (isShowing) dialog?.dismiss()
        } catch (e: Exception) {
            // The window is already gone.
        }
    }
}
