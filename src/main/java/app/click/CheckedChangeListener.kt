/*
 * Copies a compound button's checked state into the bound login view model's loadingFlag, writing
 * only when the value differs.
 */
package app.click

import android.widget.CompoundButton
import app.databinding.LoginBinding

class CheckedChangeListener(val host: Host) : CompoundButton.OnCheckedChangeListener {
    interface Host

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val viewModel = (host as LoginBinding).mViewModel ?: return
        if (viewModel.loadingFlag.get()!! != checked) {
            viewModel.loadingFlag.set(checked)
        }
    }
}
