/*
 * Built around one config. setItems fills the list, and show builds a NumberPicker over that list
 * and wraps it in an AlertDialog with a coloured title. The wheel's value is read only when
 * confirm is pressed.
 */
package pickerview

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.widget.NumberPicker
import android.widget.TextView
import picker.PickerConfig

/**
 * The options picker of a [PickerConfig] (type 1): one wheel of the given items in a dialog;
 * confirming tells the config's selectListener the chosen row, cancelling runs its
 * cancelListener.
 */
class ListDialog<T>(private val config: PickerConfig) {

    private var items: List<T> = emptyList()

    fun setItems(list: List<T>?) {
        // A null list becomes empty, which show then treats as nothing to pick.
        items = list ?: emptyList()
    }

    fun show() {
        val context = config.context
        val wheel = NumberPicker(context)
        wheel.setBackgroundColor(config.wheelBackgroundColor)
        wheel.textColor = config.textColorCenter
        // An empty list leaves the wheel at its default single value of 0, and confirm then calls
        // no listener.
        if (items.isNotEmpty()) {
            wheel.minValue = 0
            // Rows map to indexes: with three items the wheel runs from 0 to 2, and wheel.value is
            // that row's index in items.
            wheel.maxValue = items.size - 1
            wheel.displayedValues = items.map { it.toString() }.toTypedArray()
        }
        wheel.wrapSelectorWheel = config.firstCyclic
        val title = TextView(context)
        title.text = config.titleText ?: ""
        title.setTextColor(config.titleTextColor)
        title.setBackgroundColor(config.titleBackgroundColor)
        // Each button label takes the first non-null text: confirmText, then confirmLabel, then
        // submitText for confirm, and cancelText, then cancelLabel for cancel.
        val dialog = AlertDialog.Builder(context)
            .setCustomTitle(title)
            .setView(wheel)
            .setPositiveButton(config.confirmText ?: config.confirmLabel ?: config.submitText) { _, _ ->
                if (items.isNotEmpty()) config.selectListener?.onSelect(wheel.value)
            }
            .setNegativeButton(config.cancelText ?: config.cancelLabel) { _, _ ->
                config.cancelListener?.onClick(null)
            }
            .create()
        dialog.setCanceledOnTouchOutside(config.outsideCancelable)
        dialog.show()
        // The colours are set after show because the dialog's buttons exist only once it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ColorStateList.valueOf(config.confirmTextColor))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ColorStateList.valueOf(config.cancelTextColor))
        // the buttons sit on the title bar's colour, as the picker's bar holds them
        (dialog.getButton(AlertDialog.BUTTON_NEGATIVE).parent as android.view.View).setBackgroundColor(config.titleBackgroundColor)
    }
}
