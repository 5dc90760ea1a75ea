/*
 * Shows the platform date picker in a DialogFragment and passes the picked day, at local midnight,
 * to onPicked.
 */
package registration

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Birthday picker of the registration form: a date dialog that starts at 1995-01-01 and hands
 * the chosen day to [onPicked].
 */
class DatePickerDialog(private val onPicked: (Date) -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            val calendar = Calendar.getInstance()
            // clear() drops the current time of day. The picker's month is zero-based, like
            // Calendar's.
            calendar.clear()
            calendar.set(year, month, day)
            onPicked(calendar.time)
        }, 1995, Calendar.JANUARY, 1)
    }
}
