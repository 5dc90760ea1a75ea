/*
 * show builds a themed DatePicker that starts at the config's date and puts it in an AlertDialog.
 * No change listener is attached, so the wheels are read only when confirm is pressed.
 */
package pickerview

import android.app.AlertDialog
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.widget.DatePicker
import picker.DateSelectListener
import picker.PickerConfig
import java.util.Calendar

/**
 * The date picker of a [PickerConfig]: a dialog with year, month and day wheels starting at the
 * config's calendar; confirming tells the config's listener the picked date.
 */
class PickerView(private val config: PickerConfig) {

    fun show() {
        val context = config.context
        // A null calendar starts the wheels at today.
        val start = config.calendar ?: Calendar.getInstance()
        // the wheels' text in the config's colour: light text (on a dark background) takes the dark theme
        val theme = if (Color.luminance(config.textColorOut) > 0.5f) android.R.style.Theme_Material_Dialog
            else android.R.style.Theme_Material_Light_Dialog
        // For example, a white textColorOut has luminance 1.0, which is above 0.5, so the dark
        // Material dialog theme is used.
        val picker = DatePicker(ContextThemeWrapper(context, theme))
        // Calendar and DatePicker both count months from 0, so MONTH passes through unchanged.
        picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null)
        picker.setBackgroundColor(config.bgColor)
        // A listener that is not a DateSelectListener is told nothing, and cancel only closes the
        // dialog.
        AlertDialog.Builder(context)
            .setView(picker)
            .setPositiveButton(config.confirmLabel ?: config.submitText) { _, _ ->
                val picked = Calendar.getInstance()
                picked.set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0)
                (config.listener as Any? as? DateSelectListener)?.onDateSelected(picked.time)
            }
            .setNegativeButton(config.cancelLabel ?: config.cancelText, null)
            .show()
    }
}
