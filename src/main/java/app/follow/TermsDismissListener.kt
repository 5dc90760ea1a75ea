/*
 * When the terms dialog closes, starts login if the user agreed, otherwise clears the loading
 * state. termsConfirmDialog must be set before this runs.
 */
package app.follow

import android.content.DialogInterface

internal class TermsDismissListener(
    private val state: LoginDialogState
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        state.run {
            if (termsConfirmDialog.agreed) {
                viewModel?.apply {
                    loadingFlag.set(true)
                    login()
                    loadingState.value = false
                }
            } else {
                viewModel?.loadingState?.value = false
            }
        }
    }
}
