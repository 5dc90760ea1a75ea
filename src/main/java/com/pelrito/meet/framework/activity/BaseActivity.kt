/*
 * Gives every screen built on BaseHostActivity a light status bar tinted with a resource color,
 * and a slide transition on each activity start and on finish. The four start overrides are final
 * and each ends in applyStartupActivityAnimation, so subclasses cannot start an activity without
 * it.
 */
package com.pelrito.meet.framework.activity

import android.content.Intent
import android.os.Bundle
import com.lorsavio.meet.R
import com.pelrito.meet.framework.BaseHostActivity
import statusbar.StatusBarUtil

abstract class BaseActivity : BaseHostActivity() {
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Styling runs after the base class has set up its registry, helper and hosted fragment.
        super.onCreate(savedInstanceState)
        StatusBarUtil.StatusBarHelper.setLightStatusBar(window, true)
        StatusBarUtil.StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.color_s7XP9k))
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition takes effect only when called right after finish or a start
        // call. 0 means no enter animation for the activity that comes back into view, while this
        // one slides out to the right.
        overridePendingTransition(0, R.anim._slide_out_right)
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        applyStartupActivityAnimation()
    }

    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        applyStartupActivityAnimation()
    }

    final override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        super.startActivityForResult(intent, requestCode, options)
        applyStartupActivityAnimation()
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        applyStartupActivityAnimation()
    }

    private fun applyStartupActivityAnimation() {
        // The new activity slides in from the right while the current one fades out.
        overridePendingTransition(R.anim._slide_in_right, android.R.anim.fade_out)
    }
}
