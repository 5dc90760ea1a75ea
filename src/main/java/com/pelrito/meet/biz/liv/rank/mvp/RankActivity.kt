/*
 * Builds the rank screen and shows it. onCreate creates a RankComponent, stores this activity and
 * a new RankView in it, and builds a RankPresenter around that view. It then gives the presenter
 * to the view, sets the view as content, logs an "open"/"open_rank" rank event, and makes the
 * status bar transparent.
 */
package com.pelrito.meet.biz.liv.rank.mvp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import rank.RankComponent
import app.analytics.EventType
import app.rank.RankPresenter
import app.rank.RankView
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.RankEventLog

class RankActivity : FragmentActivity() {

    lateinit var rankHolder: RankComponent

    /**
     * Finishes through the activity stored in rankHolder, which onCreate sets to this activity.
     * super is not called, so back presses go only through this path.
     */
    override fun onBackPressed() {
        rankHolder.activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rankHolder = RankComponent()
        rankHolder.activity = this
        rankHolder.view = RankView(this)

        val rankPresenter = RankPresenter(this, rankHolder.view)

        // The presenter was built with this view and now the view gets the presenter, so each
        // holds the other.
        rankHolder.view.setPresenter(rankPresenter)

        setContentView(rankHolder.view)

        LogServer.instance.logByType(EventType.RankEvent, RankEventLog("open", "open_rank", ""))

        // Transparent status bar with the content laid out behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // An alpha of 0 makes the status bar fully transparent.
        window.statusBarColor = Color.argb(0, 0, 0, 0)
    }
}
