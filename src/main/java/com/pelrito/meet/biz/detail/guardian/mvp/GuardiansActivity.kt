/*
 * Activity routed at /user/guardians that sets up a transparent, edge-to-edge status bar and wires
 * a GuardiansController and a GuardianPresenter through a ServiceHolder. The controller is built
 * first and the presenter receives it. The controller's activity field then points back at the
 * presenter. Only after that does the controller's binding root become the content view. On
 * destroy, the presenter's disposables are disposed.
 */
package com.pelrito.meet.biz.detail.guardian.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrito.meet.base.BaseActivity
import guardian.GuardianPresenter
import guardian.GuardiansController
import holder.ServiceHolder
import statusbar.StatusBarUtil

@Route(path = "/user/guardians")
open class GuardiansActivity : BaseActivity() {

    private var mvpComponent: ServiceHolder? = null
@Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpComponent= ServiceHolder()
        StatusBarUtil.setStatusBarMode(window, false)
    // Clearing the translucent flag and drawing the system bar background in a fully transparent
    // color lets content show under the status bar, and LAYOUT_STABLE keeps the insets steady.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.argb(0, 0, 0, 0)
    allowDefaultBack= true
        mvpComponent!!.primaryService= GuardiansController(this)
        mvpComponent!!.secondaryService= GuardianPresenter(this,mvpComponent!!.primaryService!!)
        // This is set only after both objects exist, so each side can reach the other.
        mvpComponent!!.primaryService!!.activity= mvpComponent!!.secondaryService
        setContentView(mvpComponent!!.primaryService!!.binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! assumes onCreate got as far as assigning the presenter.
        mvpComponent!!.secondaryService!!.disposables.dispose()
    }
}
