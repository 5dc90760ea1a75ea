/*
 * Calls the given no-argument function each time the dialog is dismissed.
 */
package app.recommend

import android.content.DialogInterface

class DismissAction(private val onEnd: Function0<Unit>) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        onEnd()
    }

}
