/*
 * Click listener that reattaches the floating view to the given activity and clears the owner's
 * comboShowing flag.
 */
package app.changeroom

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import floatview.FloatViewManager

class DismissDialogListener(val context: AppCompatActivity, val owner: GiftSendManager) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        FloatViewManager.attachToActivity(context)
        owner.comboShowing = false


    }

}
