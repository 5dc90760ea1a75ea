/*
 * Updates the profile form's character counter after every edit to the watched text.
 */
package app.live.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView

/** Keeps the profile form's "n / 300" counter in step with the about-me text. */
class CharCountWatcher(private val view: ProfileEditView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Counts UTF-16 chars, so one emoji may count as two, and a null Editable shows 0 / 300.
        // Nothing here limits the input.
        view.binding.titleText.text = "${s?.length ?: 0} / 300"
    }
}
