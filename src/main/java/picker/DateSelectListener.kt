package picker

import java.util.Date

/** Told the date the user picked in a date picker. */
interface DateSelectListener {
    fun onDateSelected(date: Date?)
}
