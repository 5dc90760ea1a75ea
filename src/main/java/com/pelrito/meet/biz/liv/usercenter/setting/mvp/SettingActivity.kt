/*
 * Hosts the settings screen at route /user/setting. It lets the layout run under a fully
 * transparent status bar, then builds a SettingPage with its NotDisturbPresenter and routes taps
 * on the two translate rows to toggle listeners.
 */
package com.pelrito.meet.biz.liv.usercenter.setting.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity

import app.notdisturb.ChatpadTranslateToggleListener
import app.notdisturb.GoogleTranslateToggleListener
import app.notdisturb.NotDisturbPresenter
import app.notdisturb.SettingPage

import statusbar.StatusBarUtil

@Route(path = "/user/setting")
class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allowDefaultBack = true
        //兼容状态栏字体颜色
        StatusBarUtil.StatusBarHelper.applyStatusBarTextColor(window, false)
        //布局侵染状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)


        var page = SettingPage(this)
        var presenter = NotDisturbPresenter(this, page)
        page.presenter = presenter
        // The switches are made non-clickable so taps fall through to their row layouts, whose
        // listeners below do the toggling.
        page.binding.googleTranslateSwitch.setClickable(false)
        page.binding.chatpadTranslateSwitch.setClickable(false)
        page.binding.googleTranslateLayout.setOnClickListener(GoogleTranslateToggleListener(page))
        page.binding.chatpadTranslateLayout.setOnClickListener(ChatpadTranslateToggleListener(page))
        // Content is set only after the page is wired to its presenter and listeners.
        setContentView(page.binding.root)
    }

    override fun getPageName(): String {
        return "my_setting_stay"
    }
}
