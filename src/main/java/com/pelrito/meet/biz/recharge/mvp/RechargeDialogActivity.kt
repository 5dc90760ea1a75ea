/*
 * Shows the recharge popup as an activity and wires a RechargePopup holder to its view and
 * presenter. onCreate reads isInitiative, source and source_ext from the intent and sends an
 * "open" purchase log. Back presses animate the view out through CloseAnimationListener rather
 * than calling super. onDestroy detaches the presenter's listeners from the coin, event and
 * payment managers.
 */
package com.pelrito.meet.biz.recharge.mvp

import android.os.Bundle

import app.actions.CoinManager
import app.billing.GooglePayManager
import app.billing.PurchaseReporter
import page.BlockedPage
import events.EventRecorder
import app.meltaren.CloseAnimationListener
import app.meltaren.RechargePopup
import statusbar.StatusBarUtil
import com.pelrito.meet.base.BaseActivity

import store.RechargePresenter
import store.RechargeView

open class RechargeDialogActivity : BaseActivity(), BlockedPage {

    /**
     * This is set in onCreate. onBackPressed and onDestroy both read it, so neither may run before
     * onCreate.
     */
    lateinit var holder: RechargePopup

    final override fun onBackPressed() {
        holder.mView.animateOut(CloseAnimationListener(holder))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder = RechargePopup()
        holder.mAty = this
        // 状态栏混色
        StatusBarUtil.applyTo(this)
        val decor = holder.mAty.window
        StatusBarUtil.setDarkIcons(decor.decorView, false)
        // A missing intent or a missing extra both give true.
        val isInitiative = if (holder.mAty.intent != null) {
            holder.mAty.intent.getBooleanExtra("isInitiative", true)
        } else {
            true
        }
        holder.mView = RechargeView(this, isInitiative)
        // The presenter and view refer to each other, and the view also gets the holder, before it
        // becomes the content view.
        holder.mPresenter = RechargePresenter(this, this, holder.mView)
        holder.mView.setPresenter(holder.mPresenter)
        holder.mView.holder = holder
        holder.mAty.setContentView(holder.mView)
        val source = if (holder.mAty.intent == null) "" else holder.mAty.intent.getStringExtra("source")
        val sourceExt = if (holder.mAty.intent != null) holder.mAty.intent.getStringExtra("source_ext") else ""
        // source and sourceExt are set on the shared reporter before resetLog. The log is then
        // filled and sent.
        PurchaseReporter.getInstance().apply {
            this.source = source
            this.sourceExt = sourceExt
            resetLog()
            purchaseLog.event = "open"
            purchaseLog.ext = "open_rechare_dialog"
            sendLog()
        }
    }

    final override fun onDestroy() {
        val presenter = holder.mPresenter
        // The presenter's listener objects are removed from the shared managers before
        // super.onDestroy.
        CoinManager.instance().removeListener(presenter.listener)
        EventRecorder.EventRecorderHolder.INSTANCE.removeListener(presenter.dataStore)
        GooglePayManager.instance.removePayResultListener(presenter.statusObserver)
        GooglePayManager.instance.removeSubscriptionListener(presenter.callback)
        super.onDestroy()
    }
}
