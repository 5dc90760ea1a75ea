/*
 * Base screen that pairs one entry report with one exit report per visit, with trackState as the
 * gate. trackEvent reports only while trackState is not positive, then sets it to 1000; onPause or
 * an allowed back press reports the exit and resets it to -1. Without allowDefaultBack, back needs
 * a second press in time to finish all stacked activities.
 */
package com.pelrito.meet.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventReporter
import app.analytics.EntryType
import app.analytics.ExitType
import app.common.ToastHelper
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveEventTracker
import statusbar.StatusBarUtil

abstract class BaseActivity : AppCompatActivity() {

    @JvmField var currentActivity: BaseActivity? = null
    var lastBackPressTime: Long = 0
    @JvmField var allowDefaultBack: Boolean = false // 是否允许返回
    var backPressIntervalMs = 2000
    var trackState = -1

    open fun getPageName(): String = javaClass.name

    fun trackEvent(type: EntryType) {
        // So onStart right after onCreate adds no second entry; once onPause resets trackState,
        // the next onStart reports Start again.
        if (trackState > 0) {
            return
        }
        val canonicalName = javaClass.name
        EventReporter.report(type, canonicalName)
        trackState = 1000
        LiveEventTracker.startEvent(getPageName(), null)
    }

    override fun onBackPressed() {
        if (allowDefaultBack) {
            super.onBackPressed()
            val backAction = ExitType.Back
            if (trackState > 0) {
                EventReporter.reportExit(backAction)
                LiveEventTracker.reportDuration()
                trackState = -1
            }
        } else {
            // With the 2000 ms default, a press at t=0 shows the toast and a press at t=1500
            // finishes all activities; lastBackPressTime updates on every press.
            if (lastBackPressTime + backPressIntervalMs > System.currentTimeMillis()) {
                App.ActivityStack.finishAllActivities()
            } else {
                ToastHelper.showToast(getString(R.string.press_one_more_time_to_exit))
            }
            lastBackPressTime = System.currentTimeMillis()

        }
    }

    override fun onPause() {
        super.onPause()
        val pauseAction = ExitType.Pause
        if (trackState > 0) {
            EventReporter.reportExit(pauseAction)
            LiveEventTracker.reportDuration()
            trackState = -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent(EntryType.New)
        currentActivity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val window = window
        StatusBarUtil.setLightStatusBar(window, true)
        StatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.color_ffffff)
        )
    }

    override fun onStart() {
        super.onStart()
        trackEvent(EntryType.Start)
    }
}
