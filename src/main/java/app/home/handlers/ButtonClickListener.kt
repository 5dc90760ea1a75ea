/*
 * Runs one of several button actions picked by the type code, casting the KeyEvent.Callback target
 * to the activity, view or dialog that branch expects. Each branch acts directly on its target,
 * except the else branch, which checks VIP status in AccountManager before starting a purchase
 * through GooglePayManager.
 */
package app.home.handlers

import android.view.KeyEvent
import android.view.View
import app.rank.RankView
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.vip.VipActivity
import app.decorator.DecoratorPreviewDialog2
import app.account.AccountManager
import router.Router
import app.ui.ticket.TicketPayDialog
import app.common.ToastHelper
import app.billing.GooglePayManager

class ButtonClickListener(val target: KeyEvent.Callback, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity: HomeActivity = target as HomeActivity
                // Switches the bottom bar to the wall tab.
                activity.tabBar!!.setSelectedPosition(activity.indexOfTab("wall"))
            }
            1 -> {
                val view = target as RankView
                view.presenter.activity.finish()
            }
            2 -> {
                val view = target as PhotoUploadView
                // Opens the image pager only when the add icon is showing and an upload tag is
                // set, passing that single image at position 0.
                if (view.showAddIcon && !android.text.TextUtils.isEmpty(view.uploadTag)) {
                    val url = view.uploadTag
                    val list = arrayListOf(url)
                    val bundle = android.os.Bundle().apply {
                        putSerializable("images", list)
                        putInt("position", 0)
                    }
                    Router.getInstance().build("/user/image_pager").with(bundle).navigation()
                }
            }
            3 -> {
                val dialog = target as DecoratorPreviewDialog2
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as TicketPayDialog
                // Reports false, then sets paid and dismisses, just as ActionClickListener's type
                // 4 does after reporting true.
                dialog.onSelect.invoke(false)
                dialog.paid = true
                dialog.dismiss()
            }
            else -> {
                val activity = target as VipActivity
                activity.javaClass
                // Without account or user info, the user counts as not VIP.
                var isVip = false
                val accountInfo = AccountManager.accountInfo
                if (accountInfo != null && accountInfo.userInfo != null) {
                    AccountManager.accountInfo!!.userInfo!!.isVip
                    isVip = AccountManager.accountInfo!!.userInfo!!.isVip
                }
                if (isVip) {
                    ToastHelper.Toasts.show("You are already VIP.")
                } else {
                    val list = activity.vipInfoList
                    if (list != null) {
                        val size = list.size
                        val channel = activity.selectedChannel
                        // selectedChannel indexes vipInfoList; an index past the end, such as 3
                        // for a list of size 3, starts no order.
                        if (size > channel) {
                            val payManager = GooglePayManager.InstanceHolder.instance
                            // A null product code is sent as an empty string.
                            payManager.createOrder(
                                activity,
                                list.get(channel).code ?: "",
                                list.get(channel).price,
                                true,
                                "",
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
