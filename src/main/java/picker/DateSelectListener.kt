/*
 * Being a PickerListener, it fits a config's listener slot; date is nullable.
 */
package picker

import java.util.Date

/** Told the date the user picked in a date picker. */
interface DateSelectListener : listener.PickerListener {
    fun onDateSelected(date: Date?)
}
