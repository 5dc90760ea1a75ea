/*
 * Shows the alternative rank screen. It styles and measures the status bar, wires the back button
 * and reward label, then hands the intent's category and period to a delegate backed by a
 * RankViewModel. Both viewModel and presenter are lazy, so they are first built inside setupViews,
 * after the content view exists.
 */
package com.pelrito.meet.biz.live.rank.opt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import back.BackClickListener
import strings.StringResources
import statusbar.StatusBarHelper
import live.rank.RankViewModel

class LiveRankOptActivity : BaseActivity() {
    companion object {
        private const val DEFAULT_CATEGORY = 0
    }

    /**
     * Scoped to this activity, so the same model is returned across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(RankViewModel::class.java) }
    private val presenter by lazy { OptActivityDelegate(this, viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
        setContentView(R.layout.activity_live_rank_opt)
        allowDefaultBack = true
        val statusHeight = findViewById<View>(R.id.status_height)
        statusHeight.layoutParams = statusHeight.layoutParams.apply {
            height = StatusBarHelper.getStatusBarHeight(this@LiveRankOptActivity)
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this, 1))
        findViewById<TextView>(R.id.tv_activity_rank_info).text = StringResources.getString("reward")
        // Missing extras fall back to category 0 and period 0.
        presenter.setupViews(
            intent.getIntExtra("category", DEFAULT_CATEGORY),
            intent.getIntExtra("period", 0)
        )
    }
}
