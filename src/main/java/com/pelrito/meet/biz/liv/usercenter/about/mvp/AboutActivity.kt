/*
 * Shows the about screen registered at route "/user/about". onCreate turns on allowDefaultBack and
 * sets the status bar icon style. It then makes the status bar transparent with the layout behind
 * it, and shows an AboutView's binding root. getPageName gives the screen a fixed name.
 */
package com.pelrito.meet.biz.liv.usercenter.about.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity
import dallabex.AboutView
import statusbar.StatusBarUtil

@Route(path = "/user/about")
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allowDefaultBack = true
        // Calls setLightStatusBar straight on StatusBarUtil, while the other activities call it
        // through StatusBarUtil.StatusBarHelper.
        StatusBarUtil.setLightStatusBar(window, false)
        // Transparent status bar with the content laid out behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)
        val homeView = AboutView(this)
        // Only the binding root is attached. The AboutView object is kept only in this local.
        setContentView(homeView.binding.root)
    }

    /**
     * Returns the constant "my_about_stay" for BaseActivity. AccountActivity does not override
     * this method.
     */
    override fun getPageName(): String {
        return "my_about_stay"
    }
}
