/*
 * Lets the shared LiveRankView logic run against LiveRankOptActivity by forwarding the lifecycle
 * owner, activity and view lookups to the host.
 */
package com.pelrito.meet.biz.live.rank.opt

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import live.rank.LiveRankView
import live.rank.RankViewModel

class OptActivityDelegate(
    private val host: LiveRankOptActivity,
    viewModel: RankViewModel
) : LiveRankView(viewModel) {
    override val lifecycleOwner: LifecycleOwner get() = host

    /**
     * Gives null when the host layout has no view with this id.
     */
    override fun <T : View> findViewById(id: Int): T? = host.findViewById(id)

    override val activity: Activity get() = host
}
