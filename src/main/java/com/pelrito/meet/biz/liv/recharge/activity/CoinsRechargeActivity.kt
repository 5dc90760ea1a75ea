/*
 * Hosts a single WalletFragment in a FrameLayout built in code; the page type read from the intent
 * goes to the fragment as its pageType argument.
 */
package com.pelrito.meet.biz.liv.recharge.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.pelrito.meet.base.BaseActivity
import wallet.WalletFragment

/**
 * The recharge centre (route "/recharge/center"): one wallet page, chosen by the "recharge_type"
 * extra (0 coins, 1 diamonds, 2 exclusive diamonds), shown as a [WalletFragment].
 */
class CoinsRechargeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A generated id lets the fragment manager add into the container and find it again after
        // recreation.
        container.id = View.generateViewId()
        setContentView(container)
        allowDefaultBack = true
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second page.
        if (savedInstanceState == null) {
            val page = WalletFragment()
            page.arguments = Bundle().apply {
                // A missing extra or intent gives 0, the coins page.
                putInt("pageType", intent?.getIntExtra("recharge_type", 0) ?: 0)
            }
            supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        }
    }

    override fun getPageName(): String = "recharge_center"
}
