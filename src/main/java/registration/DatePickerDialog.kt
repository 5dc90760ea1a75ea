package registration

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import java.util.Calendar
import java.util.Date

/**
 * Birthday picker of the registration form: a date dialog that starts at 1995-01-01 and hands
 * the chosen day back as the fragment result [KEY], so a picker restored after a rotation still
 * fills the form.
 */
class DatePickerDialog : DialogFragment() {
    companion object {
        const val KEY = "birthday"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month, day)
            setFragmentResult(KEY, bundleOf(KEY to calendar.time))
        }, 1995, Calendar.JANUARY, 1)
    }
}
