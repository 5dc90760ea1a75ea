/*
 * Routes clicks for several unrelated screens through one listener, choosing the behaviour by the
 * action code given at construction and casting target to the type that code expects. A target and
 * action pair that do not match fail with a cast exception at click time. The codes cover closing
 * the guardians screen, selecting an item, leaving the video player, closing a decorator preview,
 * toggling a treasure-chest tip, and starting a VIP purchase.
 */
package guardian

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.account.AccountManager
import app.decorator.DecoratorPreviewDialog
import app.videoplayer.VideoPlayerLayout
import com.pelrito.meet.biz.live.widget.TreasureChestView
import com.pelrito.meet.biz.vip.VipActivity
import com.pelrito.meet.biz.vip.VipInfo
import itemselect.ItemSelector
import app.billing.GooglePayManager
import app.common.ToastHelper

class ClickDispatcher(@JvmField val target: Any?, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as GuardiansController).activity!!.close()
            1 -> {
                val holder = target as ItemSelector.ItemHolder
                // Rows carry their position as an Int tag, and untagged views are ignored. The new
                // selection is stored, redrawn through notifyDataSetChanged, and then reported to
                // the listener if one is set.
                val tag: Any? = view.tag
                if (tag != null) {
                    holder.outer.selected = (tag as Int?)!!
                    holder.outer.adapter.notifyDataSetChanged()
                    val selector = holder.outer
                    val listener = selector.listener
                    if (listener != null) {
                        listener.onSelected(selector.selected)
                    }
                }
            }
            2 -> (target as VideoPlayerLayout).presenter!!.exitPage()
            3 -> {
                val dialog = target as DecoratorPreviewDialog
                dialog.dismiss()
            }
            4 -> {
                val chestView = target as TreasureChestView
                chestView.onClickTreasure.accept(false)
                // A tap while the tip is showing fades it and cancels the pending auto-dismiss.
                // Otherwise the tip fades in over one second and is scheduled to dismiss after six
                // seconds.
                if (chestView.showing) {
                    chestView.fadeTipView(1000L)
                    chestView.removeCallbacks(chestView.dissmissRunnable)
                } else {
                    chestView.showing = true
                    val alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.duration = 1000L
                    alphaAnimation.fillAfter = true
                    val tipView = chestView.tipView
                    if (tipView != null) {
                        tipView.startAnimation(alphaAnimation)
                    }
                    chestView.postDelayed(chestView.dissmissRunnable, 6000L)
                }
            }
            else -> {
                val vipActivity: VipActivity = target as VipActivity
                // An order is created only when there is no account, no user info, or the user is
                // not VIP, using the plan at selectedChannel. A VIP user gets a toast instead.
                if (!(AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null && AccountManager.accountInfo!!.userInfo!!.isVip) && !(AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null && AccountManager.accountInfo!!.userInfo!!.isVip)
                ) {
                    val vipInfoList: ArrayList<VipInfo?>? = vipActivity.vipInfoList
                    if (vipInfoList != null) {
                        GooglePayManager.InstanceHolder.instance.createOrder(
                            vipActivity,
                            vipInfoList[vipActivity.selectedChannel]!!.code!!,
                            vipInfoList[vipActivity.selectedChannel]!!.price,
                            true,
                            "",
                            false
                        )
                    }
                } else {
                    ToastHelper.Toaster.show("You are already VIP.")
                }
            }
        }
    }
}
