/*
 * When the dialog is cancelled, opens the full recharge activity with the stored context, source,
 * source extension and initiative flag.
 */
package app.meltaren

import android.content.Context
import android.content.DialogInterface

class RechargeCancelListener(
    private val context: Context,
    private val source: String?,
    private val sourceExt: String?,
    private val initiative: Boolean
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        RechargePopup.Launcher.startRechargeActivity(
            context, source, sourceExt, initiative
        )
    }
}
