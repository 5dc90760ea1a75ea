/*
 * Shows the account screen. It turns on default back handling and makes the status bar transparent
 * with the content behind it. It then builds an AccountView and an AccountPresenter, hands the
 * presenter to the view, and shows the view's binding root. It has no route annotation, unlike the
 * about and profile screens.
 */
package com.pelrito.meet.biz.liv.usercenter.account.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelrito.meet.base.BaseActivity
import app.account2.AccountPresenter
import app.account2.AccountView
import statusbar.StatusBarUtil

class AccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allowDefaultBack = true
        StatusBarUtil.StatusBarHelper.setLightStatusBar(window, false)
        // Transparent status bar with the content laid out behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)
        val accountView = AccountView(this)
        val presenter = AccountPresenter(this)
        // The presenter is stored in the view's property named accountView, and the view reaches
        // its presenter through it.
        accountView.accountView = presenter
        setContentView(accountView.binding.root)
    }
}
