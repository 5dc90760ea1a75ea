/*
 * Opens the recharge popup over the gift call, tagging it with the source gift_call_not_enough,
 * the call's channel name and the scene in_call.
 */
package app.gift.call

import androidx.appcompat.app.AppCompatActivity
import app.dorridex.DorriDexViewModel
import app.meltaren.RechargePopup

/**
 * Opens the recharge panel over the running gift call, as the low-balance banner's recharge
 * button does; the call goes on behind it.
 */
fun AppCompatActivity.addDustbinPanel(activity: AppCompatActivity, callViewModel: DorriDexViewModel) {
    RechargePopup.showRechargeDialog(activity, false, "gift_call_not_enough", callViewModel.channelName, true, "in_call")
}
