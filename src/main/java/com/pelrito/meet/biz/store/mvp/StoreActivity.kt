/*
 * Runs the store screen. onCreate makes the status bar transparent with content drawn under it,
 * links a StoreLayout and a StorePayPresenter to each other, and reports an "open" purchase event
 * tagged with the intent's "source" extra. onDestroy removes the presenter's three listeners from
 * the coin, event and payment singletons. The companion flag resumed records whether a store
 * screen is in the foreground.
 */
package com.pelrito.meet.biz.store.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.pelrito.meet.base.BaseActivity

import app.actions.CoinManager
import app.billing.GooglePayManager
import app.billing.PurchaseReporter
import app.store.StoreLayout
import app.store.StorePayPresenter

import events.EventRecorder

import statusbar.StatusBarUtil
import page.BlockedPage

open class StoreActivity : BaseActivity(), BlockedPage {
    private var view: StoreLayout? = null
    private var presenter: StorePayPresenter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.StatusBarHelper.setStatusBarMode(this.window, false)
        // Transparent status bar with the content laid out behind it
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = Color.argb(0, 0, 0, 0)

        this.view = StoreLayout(this)
        // The presenter is built with the layout and the layout is then given the presenter, so
        // both exist before setContentView; the !! assertions hold because view was assigned just
        // above.
        this.presenter = StorePayPresenter(this, view!!)
        view?.setPresenter(presenter!!)
        this.setContentView(view!!)

        this.allowDefaultBack = true

        // With no intent the source is an empty string; with an intent but no "source" extra,
        // getStringExtra gives null.
        val source = if (this.intent == null) "" else this.intent.getStringExtra("source")

        // The reporter is one shared instance, so source and sourceExt stay set on it after this
        // screen. resetLog runs before purchaseLog is filled in and sent.
        PurchaseReporter.getInstance().apply {
            this.source = source
            this.sourceExt = ""
            this.resetLog()
            this.purchaseLog.event = "open"
            this.purchaseLog.ext = "open_store"
            this.sendLog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The listeners are removed only if the presenter was created, so the singletons no longer
        // call into this destroyed screen.
        presenter?.let {
            CoinManager.getInstance().removeListener(it.balanceObserver)
            EventRecorder.EventRecorderHolder.INSTANCE.removeListener(it.orderListener)
            GooglePayManager.instance.removePayResultListener(it.eventObserver)
        }
    }

    /**
     * Back always finishes the screen without calling super.
     */
    override fun onBackPressed() {
        this@StoreActivity.finish();
    }

    override fun onPause() {
        super.onPause()
        // resumed is one companion flag for all instances, so when screens overlap, the last pause
        // or resume wins.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    companion object {
        @JvmField
        var resumed: Boolean = false
    }

}
